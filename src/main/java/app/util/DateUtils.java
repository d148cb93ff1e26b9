/*
 * Converts timestamps between the backend's "yyyy-MM-dd'T'HH:mm:ss" text, which has no zone, and
 * the lists' "dd MMM yyyy, hh:mm a" text. Each call builds a new English-locale SimpleDateFormat.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns the backend's timestamps into the text the lists show.
 */
public class DateUtils {

    public static Date parseDate(String timestamp) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(timestamp);
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(date);
    }
}
