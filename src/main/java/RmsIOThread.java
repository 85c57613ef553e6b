import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreFullException;

/**
 * Writes one entry's text as record 1 of the record store named after it, on a low-priority
 * thread; readRec reads it back. Text is kept as UTF-8 bytes.
 */
public class RmsIOThread extends Thread {
    private String      recName, recBody;

    public RmsIOThread(String name, String body){
        setPriority(MIN_PRIORITY);
        recName = name;
        recBody = body;
    }//RmsIOThread


    public void run(){
        RecordStore rs = null;
        try {
            // The lock is the name String object, so only writers passing that same object exclude
            // each other.
            synchronized (recName) {
                byte b[] = recBody.getBytes("UTF-8");
                rs = RecordStore.openRecordStore(recName, true);
                // A fresh store has no records, so addRecord creates record 1; after that record 1
                // is overwritten.
                if (rs.getNumRecords() == 0)
                    rs.addRecord(b, 0, b.length);
                else
                    rs.setRecord(1, b, 0, b.length);
            }
        }
        catch (RecordStoreFullException e) {
            // A full store shows text 5; any other failure shows text 3.
            showError(5);
        }
        catch (Exception e) {
            showError(3);
        }
        // Closed after a failed write too, so the store can still be deleted.
        try {
            rs.closeRecordStore();
        }
        catch (Exception e) {}
    }//run


    /**
     * Returns record 1 of the store as text ("" for a record of no bytes) and sets dat[i] to the
     * store's last-modified time.
     */
    public static String readRec(String name, int i){
        RecordStore rs = null;
        String s = "";
        try {
            rs = RecordStore.openRecordStore(name, false);
            // i must be a valid index into dat. The date is taken before the record is read.
            MiniPadRus.getInstance().dat[i] = rs.getLastModified();
            byte b[] = rs.getRecord(1);
            // A record of no bytes reads as null and gives "".
            if (b != null)
                s = new String(b, "UTF-8");
        }
        catch (Exception e) {
            // A missing store shows alert 1 and returns "".
            showError(1);
        }
        try {
            rs.closeRecordStore();
        }
        catch (Exception e) {}
        return s;
    }//readRec


    private static void showError(int textID){
        Alert alert = new Alert(I18N_.getThisI18N().getViewStr("RMS Error"));
        alert.setString(I18N_.getThisI18N().getAlertText(textID));
        // An alert with no next screen returns to the screen that was showing before it.
        Display.getDisplay(MiniPadRus.getInstance()).setCurrent(alert);
    }//showError

}//RmsIOThread
