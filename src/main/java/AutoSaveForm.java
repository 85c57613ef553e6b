/*
 * Settings screen for automatic saving. A single checkbox turns autoSave on or off, and while it
 * is ticked a second group chooses between number-based and date-based names. The form reads the
 * MiniPadRus flags when it is built and keeps the naming group on screen only while the checkbox
 * is ticked. It writes the flags back only on Save, and both commands return to SettingsList.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.StringItem;

public class AutoSaveForm extends Form  implements CommandListener, ItemStateListener {
    private Command                     cancelCmd = new Command(I18N_.getThisI18N().getViewStr("Cancel"),Command.BACK ,2),
                                        saveCmd = new Command(I18N_.getThisI18N().getViewStr("Save"),Command.OK ,1);

    private String[]                    extensionString  = {
                                                            I18N_.getThisI18N().getViewStr("Yes")
                                                            };

    /**
     * MULTIPLE with one element works as a single checkbox, so index 0 is the only index read.
     */
    private ChoiceGroup                 extension = new ChoiceGroup(I18N_.getThisI18N().getViewStr("AutoSave"), Choice.MULTIPLE, extensionString, null);
    private StringItem                  stringItem =  new StringItem(I18N_.getThisI18N().getViewStr("Tips"), I18N_.getThisI18N().getAlertText(9));

    private String[]                    namedString  = {
                                                            I18N_.getThisI18N().getViewStr("Name + Number"),
                                                            I18N_.getThisI18N().getViewStr("Name + Date")
                                                            };

    /**
     * Index 0 stands for autoSaveByNumber true and index 1 for false, and commandAction maps the
     * choice back the same way.
     */
    private ChoiceGroup                 named = new ChoiceGroup(I18N_.getThisI18N().getViewStr("Named Method"), Choice.EXCLUSIVE, namedString, null);

public AutoSaveForm(){
        super(I18N_.getThisI18N().getViewStr("Settings"));

        append( extension );
        // Exactly one of the two calls passes true, so the exclusive group starts on the option
        // matching autoSaveByNumber, even while the group is not shown.
        named.setSelectedIndex(0,MiniPadRus.getInstance().autoSaveByNumber);
        named.setSelectedIndex(1,!MiniPadRus.getInstance().autoSaveByNumber);
        if (MiniPadRus.getInstance().autoSave) {
            extension.setSelectedIndex(0, true);
            // It is appended before stringItem so it sits at index 1, the position
            // itemStateChanged later inserts into and deletes from.
            append(named);
        }
        append(stringItem);

        addCommand( cancelCmd );
        addCommand( saveCmd );

        setCommandListener( this );
        setItemStateListener( this );

}//AutoSaveForm

    public void commandAction(Command command, Displayable displayable){
        Display display = Display.getDisplay( MiniPadRus.getInstance() );
        if ( command == saveCmd) {
            // SettingsList is marked as changed on every Save, even when no value differs.
            SettingsList.getInstance().changeSet = true;
            if (extension.isSelected(0)) {
                MiniPadRus.getInstance().autoSave = true;
                // The naming method is read only while the checkbox is ticked; with it unticked,
                // autoSaveByNumber keeps its old value.
                if (named.getSelectedIndex() == 0)
                    MiniPadRus.getInstance().autoSaveByNumber = true;
                else
                    MiniPadRus.getInstance().autoSaveByNumber = false;
            } else
                MiniPadRus.getInstance().autoSave = false;
        }

        // Cancel also reaches this line, without touching any flag.
        display.setCurrent(SettingsList.getInstance());

    }//commandAction


    public void itemStateChanged(Item item){
        if (item == extension) {
                // Keeps named at index 1 exactly while the checkbox is ticked; delete(1) depends
                // on that, because index 1 would otherwise be stringItem.
                if (  extension.isSelected(0) )
                    insert(1,named);
                else
                    delete(1);
        }

    }//itemStateChanged


}//AutoSaveForm
