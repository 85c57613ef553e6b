/*
 * Starts under the ru-RU locale and checks that the main list title comes out in Russian.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** Build and start: the Russian texts. */
public class RussianTest {

    @Test
    public void russianLocaleGivesRussianTitles() throws Exception {
        System.setProperty("microedition.locale", "ru-RU");
        Phone.start("a");
        assertEquals("Записнушка", Phone.current().getTitle());
    }
}
