/*
 * A search box over entry names. Begin Search tests every name in MiniPadRus.str for the typed
 * text with a case-sensitive substring match, lists the hits in an alert and points MainList.index
 * at the first hit's row. With hits, it leaves by popping the screen under it from backEkran. With
 * no hit, it alerts and stays, so that screen is still on the stack for Back. Whatever opens this
 * box must push one DisplayEkran onto backEkran first.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * Finds the entries whose names hold the typed text and selects the first of them on the main
 * list.
 */
public class SearchName extends TextBox implements CommandListener {
    private static SearchName   instance = null;
    private Command             searchCmd = new Command(I18N_.getThisI18N().getViewStr("Begin Search"),Command.OK,1),
                                backCmd = new Command(I18N_.getThisI18N().getViewStr("Back"),Command.BACK,2);

public SearchName(){
    super( I18N_.getThisI18N().getViewStr("Search Name"), null, 31, TextField.ANY );

    addCommand( searchCmd );
    addCommand( backCmd );
    setCommandListener( this );
    instance = this;
}//SearchName


    public static SearchName getInstance() {
        return instance;
    }//getInstance


    public void commandAction(Command command, Displayable displayable){

        MiniPadRus mpr = MiniPadRus.getInstance();
        Display display = Display.getDisplay(mpr);

        // Back and a successful search each pop one screen, matching the single push made on
        // entry.
        if (command == backCmd)
            display.setCurrent(((DisplayEkran) mpr.backEkran.pop()).setParametr());

        if (command == searchCmd) {
            int count = 0;
            StringBuffer names = new StringBuffer();
            // Scanning from the last name and inserting each hit at the front keeps the names in
            // list order and leaves MainList.index on the first hit. For apple, banana, cherry and
            // "nan", only i=1 matches, giving index 2 and the text "banana\n".
            for (int i = mpr.str.length - 1; i >= 0; i--)
                if (mpr.str[i].indexOf(getString()) >= 0) {
                    count++;
                    names.insert(0, "\n").insert(0, mpr.str[i]);
                    // List row 0 is "New Entry", so entry i stands in row i+1.
                    MainList.index = i + 1;
                }

            if (count == 0) {
                Alert alert = new Alert(I18N_.getThisI18N().getViewStr("Search Name"));
                alert.setString(I18N_.getThisI18N().getAlertText(4));
                display.setCurrent(alert, instance);
            } else {
                Alert alert = new Alert(I18N_.getThisI18N().getViewStr("Founds: ").concat(new Integer(count).toString()));
                alert.setString(names.toString());
                // After the alert, setParametr("") on the popped screen brings back the list with
                // the row chosen above.
                display.setCurrent(alert, ((DisplayEkran) mpr.backEkran.pop()).setParametr(""));
            }
        }//searchCmd

    }//commandAction

}//SearchName
