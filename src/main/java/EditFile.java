/*
 * Text editor for a note, kept as one shared instance. A caller loads a name and text through
 * setParametr and then shows the editor. Save either sends the user to FileNameBox for a name or,
 * with auto-save on, builds the name itself. The text then goes to an RmsIOThread, and the editor
 * returns to the screen popped from MiniPadRus.backEkran. Cancel and Save call exitEF, which
 * empties the box, only after the returned screen has received the text.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public class EditFile extends TextBox implements CommandListener, DisplayEkran  {

    public static EditFile      instance = null;

    private Command     	saveECmd , cancelCmd, lineCmd, saveCCmd, saveAsCmd;

    private int         	maxSize;

    /**
     * Name of the note being edited, or null for a new note; null sends the save commands through
     * FileNameBox.
     */
    private String      	rmsRecName;

    public boolean      	saveContinue = false, saveAs = false;

    /**
     * The text as last loaded or last saved with Save&Continue, which Cancel hands back to the
     * previous screen.
     */
    private String      	recordTemp;

    
public EditFile(){

    super( I18N_.getThisI18N().getViewStr("Editor"), "", 1, TextField.ANY);

    // The box is created with a maximum of 1 and then widened; setMaxSize returns the size the
    // device actually grants, which may be below 1024.
    maxSize = setMaxSize(1024);
        
    // The label shows whether auto-save was on when the editor was built, while the save path
    // reads autoSave again each time.
    if (!MiniPadRus.getInstance().autoSave)
        saveECmd = new Command(I18N_.getThisI18N().getViewStr("Save"),Command.OK, 1);
    else
        saveECmd = new Command(I18N_.getThisI18N().getViewStr("Save (auto)"),Command.OK, 1);
    addCommand(saveECmd);

    cancelCmd = new Command(I18N_.getThisI18N().getViewStr("Cancel"),Command.CANCEL, 2);
    addCommand(cancelCmd);

    lineCmd = new Command(I18N_.getThisI18N().getViewStr("Insert Line"), Command.SCREEN, 3);
    addCommand(lineCmd);
    
    saveCCmd = new Command(I18N_.getThisI18N().getViewStr("Save&Continue"), Command.SCREEN, 4);
    addCommand(saveCCmd);

    saveAsCmd = new Command(I18N_.getThisI18N().getViewStr("Save As..."), Command.SCREEN, 5);
    addCommand(saveAsCmd);

    setCommandListener(this);

    instance = this;

}//EditFile

    public static EditFile getInstance() {
        return instance;
    }//getInstance

    public Displayable setParametr(){
        // The flag stays true until exitEF clears it.
        MiniPadRus.getInstance().badExitFlag = true;
        return instance;
    }//setParametr


    public Displayable setParametr(String s){

        rmsRecName = s;
        return setParametr();
    }//setParametr


    public Displayable setParametr(String s1, String s2){

        rmsRecName = s1;
        recordTemp = s2;
        setString(recordTemp);

        return setParametr();
    }//setParametr


    public void exitEF(){
        setString("");
        rmsRecName = null;
        recordTemp = null;
        MiniPadRus.getInstance().badExitFlag = false;
    }//exitEF

   
    public void commandAction(Command command, Displayable displayable) {

        MiniPadRus mpr = MiniPadRus.getInstance();
        Display display = Display.getDisplay(mpr);

        if (command == cancelCmd) {

            // The pop and the hand-back of recordTemp must come before exitEF, which sets
            // recordTemp to null.
            display.setCurrent(((DisplayEkran) mpr.backEkran.pop()).setParametr(recordTemp));
            exitEF();

        }//cancelCmd

        if (command == lineCmd)
            insert( "\n" , getCaretPosition() );

        
        if ( command == saveECmd) {

            if (rmsRecName == null && !MiniPadRus.getInstance().autoSave) {
                
                mpr.backEkran.push(instance);
                display.setCurrent(FileNameBox.getInstance().setParametr(getString()));
           
            } else {

                if (rmsRecName == null ) {

                    // With autoSave true, giveOneWord cuts the text to 23 characters for numbered
                    // names, or to 9 characters plus a timestamp for dated names, and turns line
                    // breaks into spaces.
                    rmsRecName = FileNameBox.getInstance().giveOneWord( getString(), MiniPadRus.getInstance().autoSave);
                    // Text with no usable leading characters gives an empty name, which is
                    // replaced by the localized "Empty".
                    if (rmsRecName.length() == 0)
                        rmsRecName = I18N_.getThisI18N().getViewStr("Empty");
                    if (MiniPadRus.getInstance().autoSaveByNumber) {
                        int l = 0;
                        String s = rmsRecName;
                        // Example: if "Note" and "Note  #1" already exist, the loop stops at "Note
                        // #2", with # taken from the localized text.
                        while( FileNameBox.getInstance().mayBeExist(s, MiniPadRus.getInstance().str) )
                            s = rmsRecName + "  " + I18N_.getThisI18N().getViewStr("#") + new Integer(++l).toString();
                        rmsRecName = s;
                    }//autoSaveByNumber
                    
                    mpr.addStr(rmsRecName);

                }//rmsRecName == null

                // The text is read here and for the thread before exitEF empties the box.
                display.setCurrent(((DisplayEkran) mpr.backEkran.pop()).setParametr(rmsRecName, getString()));

                (new RmsIOThread(rmsRecName, getString())).start();
                exitEF();
            }//rmsRecName == null  && !MiniPadRus.getInstance().autoSave

        }//saveECmd
 
       if ( command == saveAsCmd) {

            mpr.backEkran.push(instance);

            if (rmsRecName == null)
                display.setCurrent(FileNameBox.getInstance().setParametr(getString()) );
            else {
                // This tells FileNameBox that keeping the same name still means a fresh write
                // rather than a plain return.
                saveAs = true;
                display.setCurrent( FileNameBox.getInstance().setParametr(rmsRecName, getString()) );
             }
        }//saveAsCmd

       if ( command == saveCCmd) {

            if (rmsRecName == null) {

                // FileNameBox reads saveContinue and leaves the editor on the back stack, so after
                // naming, the user comes back here with the chosen name.
                saveContinue = true;
                mpr.backEkran.push(instance);
                display.setCurrent(FileNameBox.getInstance().setParametr(getString()) );

            } else {

                // Updating recordTemp makes a later Cancel return the text as saved rather than as
                // first loaded.
                recordTemp = getString();
                (new RmsIOThread(rmsRecName, recordTemp)).start();

            }//rmsRecName == null
                            
        }//saveCCmd

    }//commandAction

}//EditFile
