/*
 * Read-only viewer that shows one note at a time and steps through all notes as a ring. viewArray
 * holds three rows of name, text and date: row 0 is the previous note, row 1 the shown one and row
 * 2 the next. A command first shows a row under the instance lock. It then starts worker, whose
 * run() uses the caller's navigatorInit to shift the rows and load the missing neighbour through
 * RmsIOThread.readRec. commandAction joins that thread before handling the next command, so at
 * most one shift runs at a time.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.Ticker;

public class FileForm extends Form implements CommandListener, Runnable, DisplayEkran {

    private static FileForm     instance = null;

    private Command             editCmd , backCmd, nextCmd, prevCmd, deleteCmd;
    private Ticker              ticker = new Ticker("");
    private StringItem		stringItem = new StringItem(null,"");

    /**
     * Mode read by run(): 0 after a delete, 1 for the first fill, 2 after Next.
     */
    public int                  navigatorInit;
    public String               viewArray[][];
    /**
     * Number of notes in the ring; indexFF is the shown note's position in MiniPadRus str and dat,
     * from 0 to sizeStr - 1.
     */
    private int                 sizeStr;
    public int 			indexFF;
    /**
     * Counts Next presses whose shift has not yet run; commandAction allows Next only while this
     * is 0.
     */
    private int 		countClick;
    private Thread		worker;

public FileForm(){
    super(I18N_.getThisI18N().getViewStr("Name:"), null);

    setTicker(ticker);
    append(stringItem);

    editCmd = new Command(I18N_.getThisI18N().getViewStr("Editor"), Command.SCREEN, 2);
    addCommand(editCmd);

    nextCmd =  new Command(I18N_.getThisI18N().getViewStr("Next"), Command.SCREEN, 1);
    addCommand(nextCmd);

    backCmd = new Command(I18N_.getThisI18N().getViewStr("Back"),Command.BACK,6);
    addCommand(backCmd);

    deleteCmd = new Command(I18N_.getThisI18N().getViewStr("Delete"), Command.SCREEN, 4);
    addCommand(deleteCmd);

    setCommandListener(this);

    instance = this;

}//FileForm

    public static FileForm getInstance() {
        return instance;
    }//getInstance


    public void viewArrayInit(int size, int index, String rec){

        // Both size and index arrive one above the values used here, so each is reduced by one.
        sizeStr = size -1;

        // With fewer than two notes there is no other note to step to, so Next is hidden.
        if ( sizeStr < 2 ) 
            removeCommand( nextCmd );
        else
            addCommand( nextCmd );
        
        indexFF = index -1;
        viewArray  = new String[3][3];
        viewArray[1][0] = rec;
        // Only row 1 is filled here; the worker loads rows 0 and 2 in mode 1.
        viewArray[1][1] = RmsIOThread.readRec( viewArray[1][0], indexFF);
        viewArray[1][2] = DateCalendar.setDC(MiniPadRus.getInstance().dat[indexFF]).myDateString(true,false);

        navigatorInit = 1;
        (worker = new Thread(instance)).start();

        // Gives the worker a chance to start before the caller shows the form.
        Thread.yield();

    }//viewArrayInit

    public Displayable setParametr(){

        // Redraws the screen from row 1 without reading storage.
        ticker.setString(viewArray[1][0]);
        stringItem.setLabel(viewArray[1][2]);
        stringItem.setText(viewArray[1][1]);

        return instance;
    }//setParametr


    public Displayable setParametr(String s1, String s2){
        // After an edit, the date label shows the current time rather than the stored one, and row
        // 1 takes the new name and text so that a later shift carries them along.
        viewArray[1][2] = DateCalendar.setDC().myDateString(true,false);
        stringItem.setLabel(viewArray[1][2]);
        ticker.setString(s1);
        stringItem.setText(s2);
        viewArray[1][0] = s1;
        viewArray[1][1] = s2;
        return instance;
    }//setParametr
    
    /**
     * The editor's Cancel passes back only the text, so the name in row 1 and the ticker stay as
     * they were.
     */
    public Displayable setParametr(String s){
        viewArray[1][2] = DateCalendar.setDC().myDateString(true,false);
        stringItem.setLabel(viewArray[1][2]);
        stringItem.setText(s);
        viewArray[1][1] = s;
        return instance;
    }//setParametr

    
    public void viewArrayInit(int chaseElem){

        // Row chaseElem is shown at once, and the worker then shifts it into row 1.
        synchronized (instance) {

            navigatorInit = chaseElem;

            stringItem.setLabel(viewArray[navigatorInit][2]);
            stringItem.setText(viewArray[navigatorInit][1]);
            ticker.setString(viewArray[navigatorInit][0]);

        }//synchronized
        
        (worker = new Thread(instance)).start();

    }//viewArrayInit

    
    private String[] getViewArray(String[] inputStr){

        // Each row is copied into a fresh array so shifted rows never share an object; otherwise,
        // after viewArray[1] = viewArray[2], filling row 2 in nextElem would also overwrite row 1.
        String[] viewArray = new String[3];

        viewArray[0] = inputStr[0];
        viewArray[1] = inputStr[1];
        viewArray[2] = inputStr[2];

        return viewArray;

    }//getViewArray

  
    private void nextElem(){

        // Wraps past the last note: with sizeStr 3 and indexFF 2, the next note is at 0.
        int i = indexFF + 1;
        if (i >= sizeStr)
            i = 0;
        viewArray[2][0] = MiniPadRus.getInstance().str[i];
        viewArray[2][1] = RmsIOThread.readRec(viewArray[2][0], i);
        viewArray[2][2] = DateCalendar.setDC(MiniPadRus.getInstance().dat[i]).myDateString(true,false);
       
    }//nextElem


    private void prevElem(){

        // Wraps before the first note: at indexFF 0, the previous note is the last one, at sizeStr
        // - 1.
        if (indexFF <= 0) {
            viewArray[0][0] = MiniPadRus.getInstance().str[sizeStr-1];
            viewArray[0][1] = RmsIOThread.readRec(viewArray[0][0], sizeStr-1);
            viewArray[0][2] = DateCalendar.setDC(MiniPadRus.getInstance().dat[sizeStr-1]).myDateString(true,false);
        } else {
            viewArray[0][0] = MiniPadRus.getInstance().str[indexFF - 1];
            viewArray[0][1] = RmsIOThread.readRec(viewArray[0][0], indexFF - 1);
            viewArray[0][2] = DateCalendar.setDC(MiniPadRus.getInstance().dat[indexFF - 1]).myDateString(true,false);
        }

    }//prevElem
   

    public void run(){

        switch( navigatorInit ) {

            case 0:
                synchronized (instance) {
                    // The ring shrinks by one and the position steps back; for example, sizeStr 4
                    // and indexFF 0 become 3 and -1, which wraps to 2.
                    sizeStr --;
                    MainList.getInstance().minusIndex();
                    indexFF --;         // deleted element belong to viewArray[1]
                    if (indexFF == -1)
                        indexFF = sizeStr -1 ;
                    // The old previous note becomes the shown one, and only row 0 is reloaded.
                    viewArray[1] = getViewArray(viewArray[0]);
                    prevElem();
                }//sync
                    break;

            case 1:
                synchronized (instance) {
                    // The order does not matter here, since each call fills its own row from
                    // indexFF.
                    nextElem();
                    prevElem();
                }//sync
                    break;

        case 2:
                synchronized (instance) {
                    // The pending Next press is used up, which lets commandAction accept Next
                    // again.
                    --countClick;
                    MainList.getInstance().plusIndex();
                    indexFF ++;         // offset indexFF to display to user
                    // Example: sizeStr 3 and indexFF 2 move to 3, which wraps to 0.
                    if (indexFF == sizeStr)
                        indexFF = 0 ;
                    // The rows shift left, and then row 2 is loaded for the new position.
                    viewArray[0] = getViewArray(viewArray[1]);
                    viewArray[1] = getViewArray(viewArray[2]);
                    nextElem();
                }//sync
                    break;

            default:

        }//switch( init)

    }//run


    public void commandAction(Command command, Displayable displayable){

       MiniPadRus mpr = MiniPadRus.getInstance();
       Display display = Display.getDisplay(mpr);

        // The rows thread of the previous command ends first, so it reads its own mode and no
        // command shows or clears rows that it is still filling.
        try {
            if (worker != null)
                worker.join();
        } catch (InterruptedException e) {}

        if (command == backCmd) {
            
            // The screen below is popped and refreshed before this form is cleared.
            display.setCurrent(((DisplayEkran) mpr.backEkran.pop()).setParametr());

            stringItem.setLabel(null);
            stringItem.setText("");
            ticker.setString("");

            countClick = 0;
            // Once viewArray is dropped, viewArrayInit(size, index, rec) must run before the form
            // is shown again.
            viewArray = null;
 
        }//backCmd
        
        if (command == editCmd) {
            mpr.backEkran.push(instance);
            display.setCurrent(EditFile.getInstance().setParametr(viewArray[1][0], viewArray[1][1]));
        }//editCmd

        // Next is also refused when only one note exists.
        if (command == nextCmd && countClick < 1 && mpr.str.length != 1 ) {
            countClick ++;
            viewArrayInit(2);
        }

        if (command == deleteCmd) {

            // Deletes through MainList as if its own Delete command had been chosen, then reads
            // the list size it leaves.
            MainList.getInstance().commandAction( MainList.deleteCmd , MainList.getInstance()  );
            int temp  = MainList.getInstance().size();

            // A size of 1 is treated as nothing left to view, so the form acts as Back; a size of
            // 2 leaves a single note, so Next is hidden.
            if (temp == 1)
                commandAction( backCmd, null);
            else {
                if (temp == 2)
                    removeCommand(nextCmd);
                // Shows row 0, the previous note, at once; the worker then makes it row 1.
                viewArrayInit(0);
            }//size
        }//deleteCmd
            
    }//commandAction

    
}//FileForm
