/*
 * Confirmation dialog for leaving the application: No returns to MainList, and Yes calls
 * MiniPadRus.quit.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public class ExitForm extends Form implements CommandListener {
    private Command                     yesCmd = new Command(I18N_.getThisI18N().getViewStr("Yes"),Command.OK,2),
                                        noCmd  = new Command(I18N_.getThisI18N().getViewStr("No"),Command.CANCEL,1);

    private String                      string = I18N_.getThisI18N().getViewStr("Confirm on Exit")
                                                .concat("\n ");
    private StringItem                  stringTips =  new StringItem(I18N_.getThisI18N().getViewStr("Tips"), I18N_.getThisI18N().getAlertText(8));

public ExitForm(){
        super(I18N_.getThisI18N().getViewStr("Are you sure?"));
        
        // The question text ends with a newline and a space before the tips item is appended below
        // it.
        append( string );
        addCommand( yesCmd );
        addCommand( noCmd );
        append(stringTips);

        setCommandListener( this );

}//ExitForm

    public void commandAction(Command command, Displayable displayable){
        MiniPadRus mpr = MiniPadRus.getInstance();
        Display display = Display.getDisplay( mpr );
        // No goes straight to MainList, whatever screen opened this form.
        if ( command == noCmd) 
            display.setCurrent(MainList.getInstance());
        
        if ( command == yesCmd) 
            mpr.quit();
        
    }//commandAction

}//ExitForm
