/*
 * A settings form for the start-up password: one tick box, two masked fields and a tip. On Save,
 * an unticked box clears the shared password. A ticked box copies the new password only when both
 * fields hold the same non-empty text; otherwise an alert shows and the form stays. Save only
 * flags SettingsList.changeSet after it accepts a change. Cancel, and any accepted Save, return to
 * the SettingsList screen.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

/**
 * Password settings: the password asked at start is set, changed or dropped here; Save only sets
 * it in memory, and SettingsList stores it on Back.
 */
public class PwdForm extends Form implements CommandListener {
    private Command             	cancelCmd = new Command(I18N_.getThisI18N().getViewStr("Cancel"),Command.BACK ,2),
                                	saveCmd = new Command(I18N_.getThisI18N().getViewStr("Save"),Command.OK ,1);

    /**
     * One item in a MULTIPLE group makes a single tick box, read as index 0 on Save.
     */
    private String[]            	extensionString  = {
                                                    I18N_.getThisI18N().getViewStr("Yes")
                                                    };

    private ChoiceGroup         	extension = new ChoiceGroup(I18N_.getThisI18N().getViewStr("Use Password"), Choice.MULTIPLE, extensionString, null);
    /**
     * The 31-character limit matches the password box that MiniPadRus shows at start, so any
     * password set here fits there.
     */
    private TextField           	newPwd = new TextField(I18N_.getThisI18N().getViewStr("New Password"), null, 31, TextField.PASSWORD),
                                	confirmPwd = new TextField(I18N_.getThisI18N().getViewStr("Confirm Password"), null, 31, TextField.PASSWORD);
    private StringItem          	stringItem =  new StringItem(I18N_.getThisI18N().getViewStr("Tips"), I18N_.getThisI18N().getAlertText(11));

public PwdForm(){
        super(I18N_.getThisI18N().getViewStr("Settings"));

        append( extension );
        append( newPwd );
        append( confirmPwd );
        append(stringItem);
        // The box starts ticked when a password is already in force. The fields start empty, so
        // pressing Save with the box still ticked needs the password typed twice again, or the
        // alert shows.
        extension.setSelectedIndex(0, MiniPadRus.getInstance().pwd.length() > 0);

        addCommand( cancelCmd );
        addCommand( saveCmd );

        setCommandListener( this );

}//PwdForm


    public void commandAction(Command command, Displayable displayable){
        Display display = Display.getDisplay( MiniPadRus.getInstance() );
        if ( command == saveCmd) {
            // An unticked box drops the password whatever the two fields hold.
            if (!extension.isSelected(0))
                MiniPadRus.getInstance().pwd = "";
            else if (newPwd.getString().length() > 0 && newPwd.getString().equals(confirmPwd.getString()))
                MiniPadRus.getInstance().pwd = newPwd.getString();
            else {
                // This is the same alert text 7 that a wrong password at start shows. The return
                // keeps this form up and leaves changeSet alone, so a refused entry is not stored.
                Alert alert = new Alert(I18N_.getThisI18N().getViewStr("Password"));
                alert.setString(I18N_.getThisI18N().getAlertText(7));
                display.setCurrent(alert, this);
                return;
            }
            // Only an accepted change reaches here.
            SettingsList.getInstance().changeSet = true;
        }

        // Cancel lands here too, leaving pwd and changeSet as they were.
        display.setCurrent(SettingsList.getInstance());

    }//commandAction


}//PwdForm
