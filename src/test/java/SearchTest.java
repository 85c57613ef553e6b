/*
 * Searches three entries for "nan", which only "banana" holds. It checks the count alert, the
 * listed name and that row 2 ends selected. A miss ("kiwi") keeps the search box up, and Back
 * returns to the list with the earlier row still selected.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.List;

import org.junit.Test;

/** Search: an entry by a part of its name. */
public class SearchTest {

    @Test
    public void searchSelectsTheFoundEntryOrSaysNotFound() throws Exception {
        Phone.start("apple", "banana", "cherry");
        Phone.press("Search");
        SearchName.getInstance().setString("nan");
        Phone.press("Begin Search");
        Alert alert = Phone.alert();
        assertEquals("Founds: 1", alert.getTitle());
        assertEquals("banana\n", alert.getString());
        List list = (List) Phone.current();
        assertSame(MainList.getInstance(), list);
        // "banana" is entry 1, so it sits in row 2, after the new-entry row.
        assertEquals(2, list.getSelectedIndex());

        Phone.press("Search");
        SearchName.getInstance().setString("kiwi");
        Phone.press("Begin Search");
        assertEquals(I18N_.getThisI18N().getAlertText(4), Phone.alert().getString());
        assertSame(SearchName.getInstance(), Phone.current());
        Phone.press("Back");
        assertSame(list, Phone.current());
        assertEquals(2, list.getSelectedIndex());
    }
}
