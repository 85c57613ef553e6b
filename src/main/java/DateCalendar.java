/*
 * Keeps one shared calendar that is set to a time in milliseconds and rendered as day.month.year
 * text, optionally followed by hours, minutes and seconds. The constructor stores itself as the
 * shared instance, so one DateCalendar must be built before either static setDC is called; until
 * then dc is null.
 */
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * GregorianCalendar subclass used only to format dates; a single shared instance is reached
 * through the static setDC methods.
 */
public class DateCalendar extends GregorianCalendar {
    private static DateCalendar	dc = null;

    public DateCalendar (){
        this(System.currentTimeMillis());
    }//DateCalendar

    /**
     * Each construction replaces the shared instance with the new object.
     */
    public DateCalendar (long l){
        dc = this;
        setDC(l);
    }//DateCalendar

    public static DateCalendar setDC(){
        return setDC(System.currentTimeMillis());
    }//setDC

    public static DateCalendar setDC(long l){
        dc.setTime(new Date(l) );
        return dc;
    }//setDC


    public String myDateString(boolean fHour, boolean fSecond){

	// Every result starts with one space.
	StringBuffer	buffer = new StringBuffer(" ");

	// Values below 10 get a leading zero, so day 5 prints as 05.
	if (get(Calendar.DATE) < 10)
            buffer.append("0").append(get(Calendar.DATE)).append(".");
	else
            buffer.append(get(Calendar.DATE)).append(".");

	// Calendar.MONTH counts from 0, hence the +1 and the test against 9: MONTH 8 prints as 09 and
	// MONTH 9 as 10.
	if (get(Calendar.MONTH) < 9)
            buffer.append("0").append(get(Calendar.MONTH)+1).append(".").append(get(Calendar.YEAR));
	else
            buffer.append(get(Calendar.MONTH)+1).append(".").append(get(Calendar.YEAR));

        if (fHour) {
            if (get(Calendar.HOUR_OF_DAY) < 10)
                buffer.append("  ").append("0").append(get(Calendar.HOUR_OF_DAY)).append(":");
            else
                buffer.append("  ").append(get(Calendar.HOUR_OF_DAY)).append(":");

            if (get(Calendar.MINUTE) < 10)
                buffer.append("0").append(get(Calendar.MINUTE));
            else
                buffer.append(get(Calendar.MINUTE));

            // Seconds are added only when fHour is also true.
            if (fSecond)
                if (get(Calendar.SECOND) < 10)
                    buffer.append(":").append("0").append(get(Calendar.SECOND));
                else
                    buffer.append(":").append(get(Calendar.SECOND));
        }//fHour

	return buffer.toString();
    }//myDateString



}//DateCalendar
