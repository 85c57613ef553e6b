/*
 * Tests that changes made in the settings sub-forms are written when Settings is left and read
 * back at start, and that About counts the entries.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.List;

import org.junit.Test;

/** Settings: stored on Back and read at start; About. */
public class SettingsTest {

    @Test
    public void settingsAreStoredOnBackAndReadAtStart() throws Exception {
        // "b" is written first, so it is the older entry and leads in date order.
        Phone.start("b", "a");
        Phone.press("Settings");
        Phone.select(0);
        ((ChoiceGroup) ((SortingForm) Phone.current()).get(0)).setSelectedIndex(1, true);
        Phone.press("Save");
        Phone.select(2);
        AutoSaveForm autoSave = (AutoSaveForm) Phone.current();
        ((ChoiceGroup) autoSave.get(0)).setSelectedIndex(0, true);
        // Setting a selection from code raises no item event, so the form's handler is called by
        // hand.
        autoSave.itemStateChanged(autoSave.get(0));
        ((ChoiceGroup) autoSave.get(1)).setSelectedIndex(1, true);
        Phone.press("Save");
        Phone.select(3);
        ((ChoiceGroup) ((GeneralForm) Phone.current()).get(0)).setSelectedIndex(0, false);
        Phone.press("Save");
        Phone.select(0);
        ((ChoiceGroup) ((SortingForm) Phone.current()).get(0)).setSelectedIndex(0, true);
        Phone.press("Cancel");
        Phone.press("Back");
        Phone.waitFor(() -> Phone.current() instanceof MainList && !SettingsList.getInstance().changeSet);
        assertNull(WaitGaugeScreen.wgs);
        assertEquals("b", ((List) Phone.current()).getString(1));

        // The flag is reset before restart, so only the stored setting can turn it off.
        MainList.sortByName = true;
        Phone.restart();
        MiniPadRus mpr = MiniPadRus.getInstance();
        assertFalse(MainList.sortByName);
        assertTrue(mpr.autoSave);
        assertFalse(mpr.autoSaveByNumber);
        assertFalse(mpr.autoExit);
        assertEquals("b", ((List) Phone.current()).getString(1));
        assertEquals("a", ((List) Phone.current()).getString(2));
    }

    @Test
    public void aboutCountsTheEntries() throws Exception {
        Phone.start("a", "b", "c");
        Phone.press("Settings");
        // Row 4 is About; its title counts the three stores.
        Phone.select(4);
        Alert alert = Phone.alert();
        assertEquals("Entries: 3", alert.getTitle());
        assertEquals(I18N_.getThisI18N().getAlertText(0), alert.getString());
        assertSame(SettingsList.getInstance(), Phone.current());
    }
}
