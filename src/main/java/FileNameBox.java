/*
 * Name-entry box shared by the editor's save commands. setParametr fills it with a proposed name
 * and keeps the text to store. On Ok, the name is stripped of line breaks, checked against
 * MiniPadRus.str and pwd, registered and handed with the text to an RmsIOThread. The screen popped
 * from backEkran then receives the final name and text. EditFile's saveContinue and saveAs flags
 * decide how many screens are popped, and exitFN clears them together with this box's state.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public class FileNameBox extends TextBox implements CommandListener, DisplayEkran {
    private static FileNameBox   instance = null;
    private Command     	cancelCmd = new Command(I18N_.getThisI18N().getViewStr("Cancel"),Command.BACK,2) ,
                        	okCmd;
    private String      	recRms, bodyRms;
    /**
     * This is also the box's maximum length; giveOneWord's shorter limits leave room for what
     * auto-naming appends.
     */
    private static int 		maxName = 31;

    
public FileNameBox(){
    super( I18N_.getThisI18N().getViewStr("Entry Name"), null, maxName, TextField.ANY );

    addCommand( cancelCmd );
    okCmd = new Command(I18N_.getThisI18N().getViewStr("Ok"),Command.OK,1);
    addCommand( okCmd );
    setCommandListener( this );
    instance = this;
}//FileNameBox


    public static FileNameBox getInstance() {
        return instance;
    }//getInstance


    public boolean mayBeExist(String name, String[] str){
        
        // A null list means there are no notes yet, so no name can clash.
        if (str == null)
            return false;
        int i  = str.length -1 ;
        while (i >= 0 )
            if (str[i].compareTo(name) == 0)
                return  true;
            else
                --i;
        return false;

    }//mayBeExist


    public String giveOneWord(String input, boolean autoSave){
        
        int maxLen = maxName;
        // For dated names the cut is 9: with a four-digit year, the appended date text is 21
        // characters, so 9 + 1 + 21 = 31, which equals maxName.
        if (autoSave && !MiniPadRus.getInstance().autoSaveByNumber)
            maxLen = 9;
        if (autoSave && MiniPadRus.getInstance().autoSaveByNumber)
            maxLen = 23;

        String simpleWord = input.substring(0,Math.min(input.length(),maxLen));
        if (autoSave && !MiniPadRus.getInstance().autoSaveByNumber)
            simpleWord = simpleWord + " " + DateCalendar.setDC().myDateString(true,true);
        // Trimming after the cut can shorten the result, and text made only of blanks and line
        // breaks gives an empty string.
        return killEOL(simpleWord);

    }//giveOneWord


    private String killEOL( String s ){
        char c[] = s.toCharArray();
        for (int x=0; x<c.length; ++x)
            if (c[x] == '\r' || c[x] =='\n')
                c[x]=' ';
        return new String(c).trim();
    }//killEOL


    public Displayable setParametr(){
        return instance;
    }//setParametr


    public Displayable setParametr(String str) {
        bodyRms = str;
        // Proposes the first characters of the text, up to 31, as the name.
        setString(giveOneWord(str, false));
        return instance;
    }//setParametr

    
    public Displayable setParametr(String s1, String s2){
        recRms = s1;
        bodyRms = s2;
        // The existing name is shown for editing and kept in recRms, so Ok can tell whether it was
        // left unchanged.
        setString(recRms);
        return instance;
    }//setParametr

    
    private void exitFN(){
        recRms = null;
        bodyRms = null;
        setString("");
        EditFile.getInstance().saveContinue = false;
        EditFile.getInstance().saveAs = false;  
    }//exitFN

    
    public void commandAction(Command command, Displayable displayable ){

        String s;

        MiniPadRus mpr = MiniPadRus.getInstance();
        Display display = Display.getDisplay(mpr);

        if (command == okCmd) {

            s = killEOL(getString());
            // An unchanged name without Save As just returns to the previous screen; with Save As
            // it falls through and rewrites the note under that name.
            if (recRms != null && recRms.compareTo(s) == 0)  { // dialogue for saveAS...
                if (!EditFile.getInstance().saveAs) {
                    display.setCurrent(((DisplayEkran) mpr.backEkran.pop()).setParametr(recRms, bodyRms));
                    exitFN();
                    return;
                }//saveAs
            } else {
                // A name already in use, or equal to pwd, raises an alert, and the box stays open
                // with its state because this return skips exitFN.
                if ((MiniPadRus.getInstance().str != null && mayBeExist( s , MiniPadRus.getInstance().str)) || s.compareTo(MiniPadRus.getInstance().pwd) == 0) {
                    Alert alert = new Alert( s);
                    alert.setString( I18N_.getThisI18N().getAlertText(2));
                    display.setCurrent(alert, instance);
                    return;
                } else {
                    if (recRms == null) {
                        // For a plain Save, the editor entry is dropped from the back stack and
                        // the editor is cleared, so the final pop returns to the screen beneath
                        // it. With Save&Continue, the editor stays on top and receives the name.
                        if (!EditFile.getInstance().saveContinue) {
                            mpr.backEkran.pop();
                            EditFile.getInstance().exitEF();
                        }
                    } else
                        if (!EditFile.getInstance().saveAs)
                            MainList.getInstance().commandAction( MainList.deleteCmd , MainList.getInstance() );
                    recRms = s;
                    mpr.addStr(recRms);
                }
            }//mayBeExist.... && ==null.........

            (new RmsIOThread( recRms, bodyRms)).start();
            // Save As drops two more entries, so the final pop lands two screens further down, and
            // the editor is cleared.
            if (EditFile.getInstance().saveAs) {
                mpr.backEkran.pop();
                mpr.backEkran.pop();
                EditFile.getInstance().exitEF();
            }//saveAs
            display.setCurrent(((DisplayEkran) mpr.backEkran.pop()).setParametr(recRms, bodyRms));

        }//okCmd

        // Cancel passes back the values given to setParametr; recRms is null when only a text was
        // given.
        if (command == cancelCmd)
            display.setCurrent(((DisplayEkran) mpr.backEkran.pop()).setParametr(recRms, bodyRms));

        // Every command reaches this line except the two early returns above, and it clears the
        // flags EditFile set before opening this box.
        exitFN();

    }//commandAction

}//FileNameBox
