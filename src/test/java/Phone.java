import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import org.microemu.app.Headless;

/** Test helper: runs the suite in MicroEmulator headless, in-memory RMS, and presses its keys. */
public class Phone {

    /**
     * The emulator is started once per JVM; later starts reuse it.
     */
    private static boolean running = false;

    /** Starts the MIDlet afresh over empty record stores that hold only these entries. */
    public static void start(String... names) throws Exception {
        if (!running) {
            running = true;
            // The record stores live in memory and vanish with the JVM.
            Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "MiniPadRus"});
            waitFor(() -> MiniPadRus.getInstance() != null && current() != null);
        }
        // The settings store is deleted too, so every start begins from the defaults.
        String old[] = RecordStore.listRecordStores();
        for (int i = 0; old != null && i < old.length; i++)
            RecordStore.deleteRecordStore(old[i]);
        for (int i = 0; i < names.length; i++) {
            // run() is called directly, so each store is written before the next step.
            new RmsIOThread(names[i], "text of " + names[i]).run();
            Thread.sleep(5); // each entry a date of its own
        }
        // sortByName is static and survives a restart, and readSettings leaves it alone when there
        // is no settings store.
        MainList.sortByName = true;
        restart();
    }

    /** A fresh start over the record stores that the earlier one wrote. */
    public static void restart() throws Exception {
        MainList.index = 0;
        // A new MIDlet has started false, so startApp runs through in full.
        new MiniPadRus().startApp();
        settle();
    }

    public static Displayable current() {
        return Display.getDisplay(MiniPadRus.getInstance()).getCurrent();
    }

    /** Presses the soft key with this label on the screen that shows. */
    public static void press(String label) throws Exception {
        fire(current(), label);
        // After quit the test does not wait for the display.
        if (!destroyed())
            settle();
    }

    /** Presses the soft key with this label on a screen at once, without waiting for the display. */
    public static void fire(Displayable screen, String label) throws Exception {
        // getCommands and getCommandListener are not public, so they are reached by reflection.
        Vector commands = (Vector) call(Displayable.class, "getCommands", screen);
        for (int i = 0; i < commands.size(); i++)
            if (((Command) commands.elementAt(i)).getLabel().equals(label)) {
                fire(screen, (Command) commands.elementAt(i));
                return;
            }
        throw new AssertionError("no key " + label + " on " + screen.getTitle());
    }

    /** The centre key on row i of the list that shows. */
    public static void select(int i) throws Exception {
        List list = (List) current();
        list.setSelectedIndex(i, true);
        fire(list, List.SELECT_COMMAND);
        settle();
    }

    public static void fire(Displayable screen, Command c) throws Exception {
        ((CommandListener) call(Displayable.class, "getCommandListener", screen)).commandAction(c, screen);
    }

    private static Object call(Class type, String method, Object on) throws Exception {
        Method m = type.getDeclaredMethod(method);
        m.setAccessible(true);
        return m.invoke(on);
    }

    /** Waits until the display has carried out what was asked of it. */
    public static void settle() throws Exception {
        final boolean done[] = {false};
        // callSerially runs after the work already queued, so once done is set, earlier screen
        // changes have taken effect.
        Display.getDisplay(MiniPadRus.getInstance()).callSerially(() -> done[0] = true);
        waitFor(() -> done[0]);
    }

    /** The alert that shows; it is dismissed, and the screen under it comes back. */
    public static Alert alert() throws Exception {
        waitFor(() -> current() instanceof Alert);
        Alert alert = (Alert) current();
        // The Alert's default listener is called by hand to dismiss it and show its next screen.
        Field listener = Alert.class.getDeclaredField("defaultListener");
        listener.setAccessible(true);
        ((CommandListener) listener.get(null)).commandAction(Alert.DISMISS_COMMAND, alert);
        settle();
        return alert;
    }

    public static boolean destroyed() throws Exception {
        // MIDlet's destroyed field is read by reflection.
        Field f = MIDlet.class.getDeclaredField("destroyed");
        f.setAccessible(true);
        return f.getBoolean(MiniPadRus.getInstance());
    }

    /** Record 1 of a store, or null when there is no such store. */
    public static String stored(String name) throws Exception {
        try {
            RecordStore rs = RecordStore.openRecordStore(name, false);
            byte b[] = rs.getRecord(1);
            rs.closeRecordStore();
            // A record of no bytes gives "", and a missing store gives null.
            return b == null ? "" : new String(b, "UTF-8");
        } catch (javax.microedition.rms.RecordStoreNotFoundException e) {
            return null;
        }
    }

    public interface Check { boolean ok() throws Exception; }

    public static void waitFor(Check check) throws Exception {
        // 200 tries at 25 ms each give about 5 seconds before timing out.
        for (int i = 0; i < 200; i++) {
            if (check.ok()) return;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }
}
