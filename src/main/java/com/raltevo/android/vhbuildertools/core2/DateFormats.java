/*
 * Provides one shared formatter for timestamps in ISO-8601 style, configured once for UTC when the
 * class loads.
 */
package com.raltevo.android.vhbuildertools.core2;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DateFormats {
    public static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);

    static {
        // Without this, times would be rendered in the device's default zone while still carrying
        // the literal 'Z' suffix.
        isoDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
}
