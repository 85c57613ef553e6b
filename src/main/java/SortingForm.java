/*
 * Lets the user choose between sorting the main list by name or by date, using an exclusive choice
 * that starts from MainList.sortByName. Save writes the choice back to that static flag and marks
 * SettingsList.changeSet, so leaving the settings saves it. Both Save and Cancel return to the
 * SettingsList instance.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public class SortingForm extends Form implements CommandListener {

    private Command cancelCmd = new Command(I18N_.getThisI18N().getViewStr("Cancel"),
                                            Command.BACK, 2);
    private Command saveCmd = new Command(I18N_.getThisI18N().getViewStr("Save"),
                                          Command.OK, 1);
    /**
     * Index 0 means name and index 1 means date; commandAction depends on this order.
     */
    private String[] sorterString = {I18N_.getThisI18N().getViewStr("Sort by Name"),
                                    I18N_.getThisI18N().getViewStr("Sort by Date")
    };
    private ChoiceGroup sorter = new ChoiceGroup(
        I18N_.getThisI18N().getViewStr("Sorting Method"), Choice.EXCLUSIVE, sorterString, null);
    private StringItem stringItem = new StringItem(I18N_.getThisI18N().getViewStr(
        "Tips"), I18N_.getThisI18N().getAlertText(6));

    public SortingForm() {
        super(I18N_.getThisI18N().getViewStr("Settings"));

        // Between them, the two calls leave exactly one option selected, whatever value sortByName
        // holds.
        sorter.setSelectedIndex(0, MainList.sortByName);
        sorter.setSelectedIndex(1, !MainList.sortByName);

        append(sorter);

        append(stringItem);

        addCommand(cancelCmd);
        addCommand(saveCmd);
        setCommandListener(this);
    }

    public void commandAction(Command command, Displayable displayable) {
        Display display = Display.getDisplay(MiniPadRus.getInstance());

        if (command == saveCmd) {
            // Needs a SettingsList to exist already, since getInstance returns null before one is
            // built.
            SettingsList.getInstance().changeSet = true;
            // Index 0 maps to true; any other index, here only 1, maps to false.
            if (sorter.getSelectedIndex() == 0)
                MainList.sortByName = true;
            else
                MainList.sortByName = false;
        }

        // Cancel also reaches this line, leaving sortByName and changeSet unchanged.
        display.setCurrent(SettingsList.getInstance());
    }
}
