/*
 * A Gson TypeAdapter that converts java.sql.Time values to and from JSON strings in the "hh:mm:ss
 * a" pattern, a 12-hour clock with an AM/PM marker. A JSON null maps to a null Time in both
 * directions.
 */
package com.raltevo.android.vhbuildertools.sqltypes;

import com.raltevo.android.vhbuildertools.adapterfactory.AdapterFactory;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlTimeAdapter extends TypeAdapter {

    public static final AdapterFactory FACTORY = new AdapterFactory(4);

    /**
     * Shared by read and write and used with the default locale, so the AM/PM text follows that
     * locale. Because the pattern has no date fields, parsed values fall on the epoch day.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public Object read(JsonReader reader) throws java.io.IOException {
        Time time = null;
        // The null token is consumed so that the reader moves past it.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
        }
        else {
            String timeString = reader.nextString();
            try {
                // Locked on the adapter because SimpleDateFormat is not thread-safe.
                synchronized (this) {
                    java.util.Date d = format.parse(timeString);
                    time = new Time(d.getTime());
                }
            }
            catch (ParseException e) {
                // Wraps the ParseException in JsonSyntaxException, adding the offending string and
                // the reader's previous path.
                throw new JsonSyntaxException("Failed parsing '" + timeString + "' as SQL Time; at path " + reader.getPreviousPath(), e);
            }
        }
        return time;
    }

    @Override
    public void write(JsonWriter writer, Object value) throws java.io.IOException {
        Time t = (Time) value;
        if (t == null) {
            writer.nullValue();
        }
        else {
            String timeString;
            synchronized (this) {
                timeString = format.format(t);
            }
            writer.value(timeString);
        }
    }
}
