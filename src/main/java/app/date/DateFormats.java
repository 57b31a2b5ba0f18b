/*
 * Exposes one shared formatter, built once when the interface is first initialized, using the
 * month/day/year pattern with a one- or two-digit month.
 */
package app.date;

import java.text.SimpleDateFormat;

public interface DateFormats {

    SimpleDateFormat usDateFormat = createUsDateFormat();

    static SimpleDateFormat createUsDateFormat() {
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dateFormat = new SimpleDateFormat("M/dd/yyyy");
        return dateFormat;
    }
}
