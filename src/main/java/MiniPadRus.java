import java.util.Stack;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * The MIDlet: reads the settings store and the entry names at start, builds the shared screens and
 * shows the main list, behind the password box when a password is set. str and dat run in step:
 * dat[i] is the last-modified time of entry str[i] in ms, 0 until it is read.
 */
public class MiniPadRus extends MIDlet implements CommandListener {

    private static MiniPadRus   instance = null;
    /**
     * Name of the settings store; startApp skips it when it reads store names, so it never shows
     * up as an entry.
     */
    private static String       RmsName = " 1234567890examplepad0987654321 ";

    public Stack                backEkran = new Stack();
    public String               str[] = null;
    public long                 dat[] = null;
    public String               pwd = "";
    public boolean              autoSave = false, autoSaveByNumber = true, autoExit = true,
                                badExitFlag = false, inWGS = false;

    private TextBox             pwdBox = null;
    private Command             okCmd, exitCmd;
    private boolean             started = false;

public MiniPadRus(){
    // Each construction replaces the shared instance, so getInstance returns the MIDlet built
    // last.
    instance = this;
}//MiniPadRus

    public static MiniPadRus getInstance() {
        return instance;
    }//getInstance


    protected void startApp(){

        // After pauseApp the screens stay as they were.
        if (started)
            return;
        // Set before anything else, so a later startApp after pauseApp returns at once.
        started = true;

        // MainList's static Commands read I18N_, and setDC needs one DateCalendar.
        new I18N_();
        new DateCalendar();

        readSettings();

        // With no stores at all this returns null. addStr stamps each name with the current time,
        // and those stamps are reset to 0 below so that sort123 reads the real dates.
        String names[] = RecordStore.listRecordStores();
        if (names != null)
            for (int i = 0; i < names.length; i++)
                if (!names[i].equals(RmsName))
                    addStr(names[i]);
        // The dates are read only when sorting by date asks for them.
        if (str != null)
            dat = new long[str.length];

        new EditFile();
        new FileForm();
        new FileNameBox();
        new SettingsList();
        new SearchName();
        Displayable mainList = new MainList().setParametr("new");

        Display display = Display.getDisplay(this);
        // An empty password means no password box is shown.
        if (pwd.length() == 0)
            display.setCurrent(mainList);
        else {
            // The limit of 31 characters matches the password fields of PwdForm.
            pwdBox = new TextBox(I18N_.getThisI18N().getViewStr("Enter Password"), null, 31, TextField.PASSWORD);
            okCmd = new Command(I18N_.getThisI18N().getViewStr("Ok"), Command.OK, 1);
            exitCmd = new Command(I18N_.getThisI18N().getViewStr("Exit"), Command.EXIT, 2);
            pwdBox.addCommand(okCmd);
            pwdBox.addCommand(exitCmd);
            pwdBox.setCommandListener(this);
            display.setCurrent(pwdBox);
        }
    }//startApp


    /**
     * Record 1 holds the password text, record 2 the flag bytes of SettingsList.writeBooleanSet;
     * with no settings store the defaults stay.
     */
    private void readSettings(){
        RecordStore rs = null;
        try {
            // Opening without create throws when the store is missing, so all defaults stay.
            rs = RecordStore.openRecordStore(RmsName, false);
            byte b[] = rs.getRecord(1);
            // A record of no bytes reads as null, and the password then stays empty.
            if (b != null)
                pwd = new String(b, "UTF-8");
            b = rs.getRecord(2);
            // The byte order is sortByName, autoExit, autoSave, autoSaveByNumber. If record 2 is
            // missing, the password read above is kept and the flags stay at their defaults.
            MainList.sortByName = b[0] == 1;
            autoExit = b[1] == 1;
            autoSave = b[2] == 1;
            autoSaveByNumber = b[3] == 1;
        } catch (Exception e) {}
        // rs is still null when the open failed; the exception that causes is swallowed here.
        try {
            rs.closeRecordStore();
        } catch (Exception e) {}
    }//readSettings


    public void commandAction(Command command, Displayable displayable){
        Display display = Display.getDisplay(this);
        // After quit the okCmd test below is false, so nothing else runs.
        if (command == exitCmd)
            quit();
        if (command == okCmd) {
            // The match must be exact; a wrong entry returns to the same box through the alert.
            if (pwdBox.getString().equals(pwd))
                display.setCurrent(MainList.getInstance());
            else {
                Alert alert = new Alert(I18N_.getThisI18N().getViewStr("Password"));
                alert.setString(I18N_.getThisI18N().getAlertText(7));
                display.setCurrent(alert, pwdBox);
            }
        }
    }//commandAction


    public void addStr(String s){
        // A null str is the state with no entries.
        int n = (str == null) ? 0 : str.length;
        String newStr[] = new String[n + 1];
        long newDat[] = new long[n + 1];
        for (int i = 0; i < n; i++) {
            newStr[i] = str[i];
            newDat[i] = dat[i];
        }
        newStr[n] = s;
        // A new entry is stamped with the current time, so it needs no store read when sorting by
        // date.
        newDat[n] = System.currentTimeMillis();
        str = newStr;
        dat = newDat;
    }//addStr


    public void delString(int idx){
        // n is the new length, and idx must lie in 0..n. Removing the only entry sets both arrays
        // back to null, the same empty state addStr expects.
        int n = str.length - 1;
        if (n == 0) {
            str = null;
            dat = null;
            return;
        }
        String newStr[] = new String[n];
        long newDat[] = new long[n];
        for (int i = 0, j = 0; i <= n; i++)
            if (i != idx) {
                newStr[j] = str[i];
                newDat[j++] = dat[i];
            }
        str = newStr;
        dat = newDat;
    }//delString


    public void sortABC(){
        // This is a stable insertion sort using String.compareTo, so it is case-sensitive: "B"
        // sorts before "a". str must not be null.
        for (int i = 1; i < str.length; i++)
            for (int j = i; j > 0 && str[j - 1].compareTo(str[j]) > 0; j--)
                swap(j);
    }//sortABC


    /**
     * Oldest first. A date still 0 is read from its store, which is why date sorting loads slowly;
     * the gauge screen shows the progress while inWGS is set.
     */
    public void sort123(){
        for (int i = 0; i < str.length; i++) {
            if (dat[i] == 0) {
                try {
                    // A store that fails to open keeps date 0, so it sorts first.
                    RecordStore rs = RecordStore.openRecordStore(str[i], false);
                    dat[i] = rs.getLastModified();
                    rs.closeRecordStore();
                } catch (Exception e) {}
            }
            if (inWGS) {
                // The gauge shows how many entries have been read: with 3 entries it goes 1, 2, 3.
                WaitGaugeScreen.wgs.setGCV(i + 1);
                WaitGaugeScreen.wgs.setTXT(str[i]);
            }
        }
        // The sort is stable, so entries with equal dates keep their order.
        for (int i = 1; i < str.length; i++)
            for (int j = i; j > 0 && dat[j - 1] > dat[j]; j--)
                swap(j);
    }//sort123


    /**
     * Both arrays are swapped together so that dat[j] stays the date of str[j].
     */
    private void swap(int j){
        String s = str[j];
        str[j] = str[j - 1];
        str[j - 1] = s;
        long l = dat[j];
        dat[j] = dat[j - 1];
        dat[j - 1] = l;
    }//swap


    public void quit(){
        // notifyDestroyed does not call destroyApp itself, so it is called first.
        destroyApp(true);
        notifyDestroyed();
    }//quit


    protected void pauseApp(){
    }//pauseApp


    protected void destroyApp(boolean unconditional){
    }//destroyApp

}//MiniPadRus
