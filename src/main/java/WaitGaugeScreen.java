/*
 * Progress form shown while settings are saved. It publishes itself in static wgs so other code
 * can move the gauge with setGCV and relabel it with setTXT. The gauge maximum equals the number
 * of entries when the entries array exists, and otherwise stays 100. run shows the main list and
 * then clears inWGS and wgs.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;

public class WaitGaugeScreen extends Form implements Runnable {

  public static WaitGaugeScreen wgs = null;
  private Gauge gauge = new Gauge(I18N_.getThisI18N().getViewStr("Update Data"),
                                  false, 100, 0);
  /**
   * Stays 0 when there is no entries array, and the maximum is then left at 100.
   */
  private int gmv = 0x00;

  public WaitGaugeScreen() {
      super(I18N_.getThisI18N().getViewStr("<One Moment :) >"));
      append(gauge);

      if (MiniPadRus.getInstance().str != null) {
          gmv = MiniPadRus.getInstance().str.length;
          gauge.setMaxValue(gmv);

          String str = I18N_.getThisI18N().getViewStr("Entries: ").concat(
              new Integer(gmv).toString());
          append(str);
      }

      wgs = this;
  }

  public void setGCV(int v) {
      // MIDP clamps the value to between zero and the current maximum.
      gauge.setValue(v);
  }

  public void setTXT(String s) {
      gauge.setLabel(s);
  }

  public void run() {
      try {
          Display display = Display.getDisplay(MiniPadRus.getInstance());
          display.setCurrent(MainList.getInstance().setParametr("new"));
      } finally {
          MiniPadRus.getInstance().inWGS = false;
          wgs = null;
      }
  }
}
