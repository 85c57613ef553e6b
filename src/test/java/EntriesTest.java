/*
 * JUnit tests of entry handling, driven through Phone. Each test starts afresh over stores whose
 * record 1 holds "text of <name>", presses soft keys by their labels and checks screens, list
 * rows, MiniPadRus.str and stored text. Writes run on RmsIOThread threads, so stored text is
 * polled with waitFor rather than asserted at once.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

/** Entries: new, view, edit, rename and delete, auto-save. */
public class EntriesTest {

    /**
     * Item 0 of the view form carries the entry text; its label carries the date.
     */
    private static String text(FileForm form) {
        return ((StringItem) form.get(0)).getText();
    }

    @Test
    public void newEntryIsNamedFromItsFirstWordsAndATakenNameIsRefused() throws Exception {
        Phone.start();
        Phone.select(0);
        ((TextBox) Phone.current()).setString("Shop\nmilk");
        Phone.press("Save");
        assertSame(FileNameBox.getInstance(), Phone.current());
        assertEquals("Shop milk", FileNameBox.getInstance().getString());
        Phone.press("Ok");
        List list = (List) Phone.current();
        assertEquals(2, list.size());
        assertEquals("Shop milk", list.getString(1));
        Phone.waitFor(() -> "Shop\nmilk".equals(Phone.stored("Shop milk")));

        Phone.press("< New Entry >");
        ((TextBox) Phone.current()).setString("Shop\nmilk");
        Phone.press("Save");
        Phone.press("Ok");
        assertEquals(I18N_.getThisI18N().getAlertText(2), Phone.alert().getString());
        assertSame(FileNameBox.getInstance(), Phone.current());
        assertEquals(1, MiniPadRus.getInstance().str.length);
    }

    @Test
    public void viewShowsNameDateAndTextAndNextWrapsAndDeleteRemoves() throws Exception {
        // Phone writes "a" before "b", and sortByName is true, so row 1 is "a".
        Phone.start("a", "b");
        Phone.select(1);
        FileForm form = (FileForm) Phone.current();
        assertEquals("a", form.getTicker().getString());
        // The label is a space, then dd.mm.yyyy, two spaces, then hh:mm.
        assertTrue(((StringItem) form.get(0)).getLabel().matches(" \\d\\d\\.\\d\\d\\.\\d{4}  \\d\\d:\\d\\d"));
        assertEquals("text of a", text(form));

        // Each Next waits until the form has read its neighbour. Next from "b", the last entry,
        // wraps back to "a".
        Phone.waitFor(() -> "b".equals(form.viewArray[2][0]));
        Phone.press("Next");
        assertEquals("b", form.getTicker().getString());
        assertEquals("text of b", text(form));
        Phone.waitFor(() -> "a".equals(form.viewArray[2][0]));
        Phone.press("Next");
        assertEquals("a", form.getTicker().getString());

        // Deleting the shown entry moves the view on to "b", removes its store and shrinks str to
        // one name.
        Phone.press("Delete");
        assertEquals("b", form.getTicker().getString());
        Phone.waitFor(() -> Phone.stored("a") == null);
        assertEquals(1, MiniPadRus.getInstance().str.length);
    }

    @Test
    public void nextAndBackAtOnceAfterOpeningWaitForTheRowsBeingRead() throws Exception {
        Phone.start("a", "b", "c");
        List list = (List) Phone.current();
        FileForm form = FileForm.getInstance();
        for (int i = 0; i < 5; i++) {
            list.setSelectedIndex(1, true);
            Phone.fire(list, List.SELECT_COMMAND);
            Phone.fire(form, "Next");
            assertEquals("b", form.getTicker().getString());
            Phone.fire(form, "Back");
            assertEquals(2, list.getSelectedIndex());
        }
        // This lets pending display work finish before the next test starts.
        Phone.settle();
    }

    @Test
    public void editorSavesCancelsContinuesAndSavesAs() throws Exception {
        Phone.start("a");
        Phone.select(1);
        FileForm form = (FileForm) Phone.current();
        Phone.press("Editor");
        TextBox editor = (TextBox) Phone.current();
        assertEquals("text of a", editor.getString());
        // Cyrillic text checks the UTF-8 round trip through the store.
        editor.setString("молоко");
        Phone.press("Save");
        assertSame(form, Phone.current());
        assertEquals("молоко", text(form));
        Phone.waitFor(() -> "молоко".equals(Phone.stored("a")));

        Phone.press("Editor");
        editor.setString("dropped");
        Phone.press("Cancel");
        assertEquals("молоко", text(form));
        assertEquals("молоко", Phone.stored("a"));

        Phone.press("Editor");
        editor.setString("line");
        Phone.press("Insert Line");
        Phone.press("Save&Continue");
        assertSame(editor, Phone.current());
        Phone.waitFor(() -> "line\n".equals(Phone.stored("a")));

        Phone.press("Save As...");
        assertEquals("a", FileNameBox.getInstance().getString());
        FileNameBox.getInstance().setString("copy");
        Phone.press("Ok");
        List list = (List) Phone.current();
        assertEquals(3, list.size());
        assertEquals("a", list.getString(1));
        assertEquals("copy", list.getString(2));
        Phone.waitFor(() -> "line\n".equals(Phone.stored("copy")));
        assertEquals("line\n", Phone.stored("a"));
    }

    @Test
    public void renameMovesTheStoreAndDeleteRemovesIt() throws Exception {
        Phone.start("a", "b");
        List list = (List) Phone.current();
        list.setSelectedIndex(1, true);
        Phone.press("Rename");
        assertEquals("a", FileNameBox.getInstance().getString());
        FileNameBox.getInstance().setString("z");
        Phone.press("Ok");
        list = (List) Phone.current();
        assertEquals("b", list.getString(1));
        assertEquals("z", list.getString(2));
        Phone.waitFor(() -> "text of a".equals(Phone.stored("z")) && Phone.stored("a") == null);

        list.setSelectedIndex(1, true);
        Phone.press("Delete");
        assertEquals(2, list.size());
        assertEquals("z", list.getString(1));
        Phone.waitFor(() -> Phone.stored("b") == null);
    }

    @Test
    public void autoSaveNamesByNumberOrByDateAndBlankTextIsEmpty() throws Exception {
        Phone.start();
        MiniPadRus mpr = MiniPadRus.getInstance();
        mpr.autoSave = true;
        new EditFile();
        String texts[] = {"Note\nmore", "Note\nmore", "  "};
        for (int i = 0; i < texts.length; i++) {
            Phone.select(0);
            ((TextBox) Phone.current()).setString(texts[i]);
            Phone.press("Save (auto)");
        }
        // In name order: blank text is named "Empty", the repeated text gets "  #1", and the third
        // store holds the first-saved text.
        assertEquals("Empty", mpr.str[0]);
        assertEquals("Note more", mpr.str[1]);
        assertEquals("Note more  #1", mpr.str[2]);
        Phone.waitFor(() -> "Note\nmore".equals(Phone.stored("Note more  #1")));

        // With numbering off, the name is the first word, three spaces and a date-time with
        // seconds.
        mpr.autoSaveByNumber = false;
        Phone.select(0);
        ((TextBox) Phone.current()).setString("Shopping list");
        Phone.press("Save (auto)");
        assertTrue(mpr.str[3], mpr.str[3].matches("Shopping   \\d\\d\\.\\d\\d\\.\\d{4}  \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void readingAMissingStoreGivesNoTextAndAnRmsError() throws Exception {
        Phone.start("a");
        new RmsIOThread("a", "").run();
        assertEquals("", RmsIOThread.readRec("a", 0));
        assertEquals("", RmsIOThread.readRec("gone", 0));
        Alert alert = Phone.alert();
        assertEquals("RMS Error", alert.getTitle());
        assertEquals(I18N_.getThisI18N().getAlertText(1), alert.getString());
    }
}
