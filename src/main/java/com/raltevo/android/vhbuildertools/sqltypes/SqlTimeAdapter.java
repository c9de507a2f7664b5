package com.raltevo.android.vhbuildertools.sqltypes;

import com.raltevo.android.vhbuildertools.adapterfactory.AdapterFactory;
import com.raltevo.android.vhbuildertools.serialization.SerializationException;
import com.raltevo.android.vhbuildertools.serialization.ValueAdapter;
import com.raltevo.android.vhbuildertools.valuestream.ValueReader;
import com.raltevo.android.vhbuildertools.valuestream.ValueToken;
import com.raltevo.android.vhbuildertools.valuestream.ValueWriter;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Maps java.sql.Time to and from text on a 12-hour clock. A null value maps to null in both
 * directions.
 */
public final class SqlTimeAdapter extends ValueAdapter {

    public static final AdapterFactory FACTORY = new AdapterFactory(4);

    /**
     * Without the AM/PM marker, morning and evening hours would read the same. Only time fields
     * are parsed, so the date part falls on the epoch day in the default time zone.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public Object read(ValueReader reader) {
        Time time = null;
        if (reader.peek() == ValueToken.NULL) {
            reader.nextNull();
        }
        else {
            String timeString = reader.nextString();
            try {
                synchronized (this) {
                    // As with dates, trailing text after the marker is ignored.
                    java.util.Date d = format.parse(timeString);
                    time = new Time(d.getTime());
                }
            }
            catch (ParseException e) {
                throw new SerializationException("Failed parsing '" + timeString + "' as SQL Time; at path " + reader.getPath(true), e);
            }
        }
        return time;
    }

    @Override
    public void write(ValueWriter writer, Object value) {
        Time t = (Time) value;
        if (t == null) {
            writer.nullValue();
        }
        else {
            String timeString;
            synchronized (this) {
                // Any date part of the value is dropped from the output.
                timeString = format.format(t);
            }
            writer.value(timeString);
        }
    }
}
