/*
 * Checks that start lists the stored entries under the padded new-entry row in the stored sort
 * order. It also checks Exit: with confirmation on, an ExitForm asks and No returns to the list;
 * with autoExit off, Exit quits at once.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.List;

import org.junit.Test;

/** Build and start: the start, Exit. */
public class StartTest {

    @Test
    public void startShowsStoredEntriesInStoredOrder() throws Exception {
        Phone.start("b", "a");
        // run() is called directly to store settings with date sorting. The flag is then set back
        // so restart must read it from the store.
        MainList.sortByName = false;
        SettingsList.getInstance().run();
        MainList.sortByName = true;

        Phone.restart();
        List list = (List) Phone.current();
        assertEquals("MiniPadRus", list.getTitle());
        assertEquals(3, list.size());
        assertEquals("  < New Entry >   ", list.getString(0));
        assertEquals("b", list.getString(1));
        assertEquals("a", list.getString(2));
        assertFalse(MainList.sortByName);
    }

    @Test
    public void exitAsksWhenConfirmIsOnAndQuitsAtOnceWhenOff() throws Exception {
        Phone.start();
        Phone.press("Exit");
        assertTrue(Phone.current() instanceof ExitForm);
        Phone.press("No");
        assertSame(MainList.getInstance(), Phone.current());
        Phone.press("Exit");
        Phone.press("Yes");
        assertTrue(Phone.destroyed());

        Phone.start();
        // The flag is changed only in memory, and takes effect on the next Exit.
        MiniPadRus.getInstance().autoExit = false;
        Phone.press("Exit");
        assertTrue(Phone.destroyed());
    }
}
