/*
 * Common entry points that reload a screen from zero, one or two strings before it is shown.
 */
import javax.microedition.lcdui.Displayable;

public interface DisplayEkran {

    public Displayable	setParametr();

    public Displayable	setParametr(String s);

    public Displayable	setParametr(String s1, String s2);

}//DisplayEkran
