/*
 * Deletes the named record store on a minimum-priority background thread that the caller starts;
 * any exception, such as a missing store, is ignored.
 */
import javax.microedition.rms.RecordStore;

public class DeleteRMS extends Thread {
    private String      delRMS;

    public DeleteRMS(){
        setPriority(MIN_PRIORITY);
    }

    public DeleteRMS(String s){
        this();
        delRMS = s;

    }//DeleteRMS

    
    public void run(){
        try {
            synchronized (delRMS) {
                RecordStore.deleteRecordStore( delRMS );
            }
        }
        catch( Exception e) {}
        
    }//run
}//DeleteRMS
