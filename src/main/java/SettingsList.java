/*
 * Shows the settings menu, opens a sub-form for each item and, when leaving after a change, saves
 * the settings again. Sub-forms such as SortingForm set the public changeSet flag on Save. Back
 * then runs this list's run method on a background thread while a WaitGaugeScreen shows progress,
 * and a second thread returns the display to the main list. The run method deletes and recreates
 * the record store through DeleteRMS and RmsIOThread. writeBooleanSet then appends one record of
 * sixteen 0/1 bytes and clears changeSet.
 */
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class SettingsList extends List implements CommandListener, Runnable {

  /**
   * Holds the most recently constructed list; getInstance returns null until one has been built.
   */
  private static SettingsList instance = null;
  private Command backCmd = new Command(I18N_.getThisI18N().getViewStr("Back"),
                                        Command.BACK, 1);
  /**
   * Sub-forms set this to true when the user saves; it decides whether Back writes the store, and
   * writeBooleanSet clears it after a successful write.
   */
  public boolean changeSet;

  public SettingsList() {
      super(I18N_.getThisI18N().getViewStr("Settings"), Choice.IMPLICIT);

      // commandAction matches items by their translated text, so each label here must equal the
      // one compared there.
      append(I18N_.getThisI18N().getViewStr("Sorting Method"), null);
      append(I18N_.getThisI18N().getViewStr("Password"), null);
      append(I18N_.getThisI18N().getViewStr("AutoSave"), null);
      append(I18N_.getThisI18N().getViewStr("General"), null);
      append(I18N_.getThisI18N().getViewStr("About"), null);

      addCommand(backCmd);
      setCommandListener(this);

      changeSet = false;

      instance = this;
  }

  public static SettingsList getInstance() {
      return instance;
  }

  public void commandAction(Command command, Displayable displayable) {
      Display display = Display.getDisplay(MiniPadRus.getInstance());

      if (command == backCmd) {
          if (changeSet) {
              // Writing runs on its own thread so the event thread can put the gauge screen up at
              // once.
              Thread thread = new Thread(this);
              thread.start();

              // WaitGaugeScreen.run sets this back to false when it finishes.
              MiniPadRus.getInstance().inWGS = true;
              // The constructor stores the new screen in WaitGaugeScreen.wgs, which the next line
              // reads.
              new WaitGaugeScreen();
              display.setCurrent(WaitGaugeScreen.wgs);

              // This thread runs WaitGaugeScreen.run, which shows the main list via
              // setParametr("new").
              thread = new Thread(WaitGaugeScreen.wgs);
              thread.start();
          } else {
              display.setCurrent(MainList.getInstance().setParametr());
          }
      }

      // Runs for every command, Back included; only the SELECT_COMMAND branch uses the value.
      String str = getString(getSelectedIndex());

      if (command == List.SELECT_COMMAND) {
          // Entry count for the About alert; it stays 0 when the entries array is null.
          int cnt = 0;
          if (MiniPadRus.getInstance().str != null)
              cnt = MiniPadRus.getInstance().str.length;

          if (str == I18N_.getThisI18N().getViewStr("Password"))
              display.setCurrent(new PwdForm());

          if (str == I18N_.getThisI18N().getViewStr("Sorting Method"))
              display.setCurrent(new SortingForm());

          if (str == I18N_.getThisI18N().getViewStr("AutoSave"))
              display.setCurrent(new AutoSaveForm());

          if (str == I18N_.getThisI18N().getViewStr("General"))
              display.setCurrent(new GeneralForm());

          if (str == I18N_.getThisI18N().getViewStr("About")) {
              // With 12 entries, the title is the translated "Entries: " followed by 12.
              str = I18N_.getThisI18N().getViewStr("Entries: ").concat(
                  new Integer(cnt).toString());
              Alert alert = new Alert(str);
              alert.setString(I18N_.getThisI18N().getAlertText(0));
              // When the alert is dismissed, the display returns to this list.
              display.setCurrent(alert, this);
          }
      }
  }

  // Updating data (only for applying new settings)
  public void run() {
      // Write into RMS
      try {
          // Delete database
          String RmsName = " 1234567890examplepad0987654321 ";
          // Both run methods are called directly, so on this thread the store is deleted,
          // recreated with pwd, then given the settings record, in that order.
          DeleteRMS dr = new DeleteRMS(RmsName);
          dr.run();

          // Create database
          RmsIOThread rmsio = new RmsIOThread(RmsName,
              MiniPadRus.getInstance().pwd);
          rmsio.run();

          // Write records
          synchronized (RmsName) {
              // Write new settings
              writeBooleanSet();
          }
      } catch (Exception u) {}
      // Reached even when a step threw, because the exception is caught just above.
      new EditFile();
  }

  private void writeBooleanSet() throws RecordStoreException,
          IOException {
      // Only the first four of the sixteen slots are set; the rest stay false and become 0 bytes.
      boolean[] fStr = new boolean[16];
          fStr[0] = MainList.sortByName;
          fStr[1] = MiniPadRus.getInstance().autoExit;
          fStr[2] = MiniPadRus.getInstance().autoSave;
          fStr[3] = MiniPadRus.getInstance().autoSaveByNumber;

      byte[] fStrB = {0, 0, 0, 0, 0,
                     0, 0, 0, 0, 0,
                     0, 0, 0, 0, 0,
                     0,
      };

      // If sortByName is true, autoExit false, autoSave true and autoSaveByNumber false, the
      // record is 1,0,1,0 followed by twelve zeros.
      for(int i=0; i<fStr.length; i++)
          if(fStr[i])
              fStrB[i] = 1;

      RecordStore rs = null;
      String RmsName = " 1234567890examplepad0987654321 ";

          try {
              // Passing false means the store must already exist, as run creates it first;
              // otherwise this throws RecordStoreNotFoundException.
              rs = RecordStore.openRecordStore(RmsName, false);
              // Each call appends a new record rather than replacing one.
              rs.addRecord(fStrB, 0, fStrB.length);
          }
          // Free rs
          finally {
          if (rs != null) {
              // Runs whether or not addRecord threw, so the store is always closed once opened.
              rs.closeRecordStore();
          }
      }

      // Reached only after a successful write; if writing threw, the flag stays true.
      changeSet = false;
  }
}
