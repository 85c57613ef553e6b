/*
 * One end-to-end test of the password. It sets a password in PwdForm (Settings row 1), checks that
 * a mismatched confirmation gets alert 7 and keeps the form, then saves and leaves Settings. It
 * then restarts over the same stores and checks that the start-up box refuses a wrong password and
 * opens the main list for the right one.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

/** Password: set in Settings, asked at start. */
public class PasswordTest {

    @Test
    public void passwordSetInSettingsIsAskedAtStart() throws Exception {
        Phone.start("a");
        Phone.press("Settings");
        Phone.select(1);
        PwdForm form = (PwdForm) Phone.current();
        ((ChoiceGroup) form.get(0)).setSelectedIndex(0, true);
        ((TextField) form.get(1)).setString("secret");
        ((TextField) form.get(2)).setString("secreT");
        Phone.press("Save");
        assertEquals(I18N_.getThisI18N().getAlertText(7), Phone.alert().getString());
        assertSame(form, Phone.current());
        ((TextField) form.get(2)).setString("secret");
        Phone.press("Save");
        Phone.press("Back");
        // The password reaches the store only after Back, so the test waits for changeSet to clear
        // before restarting.
        Phone.waitFor(() -> !SettingsList.getInstance().changeSet);

        Phone.restart();
        TextBox box = (TextBox) Phone.current();
        assertEquals("Enter Password", box.getTitle());
        box.setString("wrong");
        Phone.press("Ok");
        assertEquals(I18N_.getThisI18N().getAlertText(7), Phone.alert().getString());
        assertSame(box, Phone.current());
        box.setString("secret");
        Phone.press("Ok");
        assertSame(MainList.getInstance(), Phone.current());
    }
}
