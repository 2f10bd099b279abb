/*
 * Keeps the widget's date patterns, each assembled from parts, and formats the current moment with
 * them when refresh is called. The set methods must run before refresh, since SimpleDateFormat
 * rejects a null pattern. For example, ("HH", "mm") gives "HH:mm", and ("MMM", "d", "yyyy") gives
 * "MMM d, yyyy".
 */
package helper;

import android.content.Context;

import java.util.Locale;

/**
 * Keeps the widget's time, date and week formats and formats the current moment with them.
 */
public class WidgetSetup {

    private static final WidgetSetup instance = new WidgetSetup();

    private Context context;
    private String timeFormat, dateFormat, weekFormat;
    private String time, date, weekDay;

    public static WidgetSetup getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setTimeFormat(String hour, String minute) {
        timeFormat = hour + ":" + minute;
    }

    public void setDateFormat(String month, String day, String year) {
        dateFormat = month + " " + day + ", " + year;
    }

    public void setWeekFormat(String week) {
        weekFormat = week;
    }

    public void refresh() {
        long now = System.currentTimeMillis();
        // Uses the device's default locale on each call, so month and weekday names follow the
        // current language.
        Locale locale = Locale.getDefault();
        time = DateFormatUtil.format(now, timeFormat, locale);
        date = DateFormatUtil.format(now, dateFormat, locale);
        weekDay = DateFormatUtil.format(now, weekFormat, locale);
    }
}
