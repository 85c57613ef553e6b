/*
 * Settings screen with one checkbox for confirming on exit. It starts from MiniPadRus.autoExit,
 * and Save writes the tick back to that flag and marks SettingsList as changed. Both Save and
 * Cancel return to SettingsList.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public class GeneralForm extends Form implements CommandListener {
    private Command             	cancelCmd = new Command(I18N_.getThisI18N().getViewStr("Cancel"),Command.BACK ,2),
                                	saveCmd = new Command(I18N_.getThisI18N().getViewStr("Save"),Command.OK ,1);

    private String[]            	extensionString  = {
                                                    I18N_.getThisI18N().getViewStr("Yes")
                                                    };

    /**
     * MULTIPLE with one element works as a single checkbox, read at index 0.
     */
    private ChoiceGroup         	extension = new ChoiceGroup(I18N_.getThisI18N().getViewStr("Confirm on Exit"), Choice.MULTIPLE, extensionString, null);
    private StringItem          	stringItem =  new StringItem(I18N_.getThisI18N().getViewStr("Tips"), I18N_.getThisI18N().getAlertText(10));

public GeneralForm(){
        super(I18N_.getThisI18N().getViewStr("Settings"));

        append( extension );
        append(stringItem);
        extension.setSelectedIndex(0, MiniPadRus.getInstance().autoExit);

        addCommand( cancelCmd );
        addCommand( saveCmd );

        setCommandListener( this );

}//GeneralForm


    public void commandAction(Command command, Displayable displayable){
        Display display = Display.getDisplay( MiniPadRus.getInstance() );
        if ( command == saveCmd) {
            // SettingsList is marked as changed on every Save, even when the tick is unchanged.
            SettingsList.getInstance().changeSet = true;
            if (extension.isSelected(0))
                MiniPadRus.getInstance().autoExit = true;
            else
                MiniPadRus.getInstance().autoExit = false;
        }

        // Cancel also reaches this line, leaving autoExit as it was.
        display.setCurrent(SettingsList.getInstance());

    }//commandAction

 
}//GeneralForm
