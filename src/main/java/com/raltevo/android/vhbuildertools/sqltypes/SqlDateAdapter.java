/*
 * A Gson TypeAdapter that converts java.sql.Date values to and from JSON strings in the "MMM d,
 * yyyy" pattern. A JSON null maps to a null Date in both directions.
 */
package com.raltevo.android.vhbuildertools.sqltypes;

import com.raltevo.android.vhbuildertools.adapterfactory.AdapterFactory;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateAdapter extends TypeAdapter {

    public static final AdapterFactory FACTORY = new AdapterFactory(3);

    /**
     * Uses the default locale and time zone; the adapter shares one instance for both directions.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public Object read(JsonReader reader) throws java.io.IOException {
        Date date = null;
        // A JSON null must be consumed with nextNull, or the reader would stay on that token.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
        }
        else {
            String dateString = reader.nextString();
            try {
                // SimpleDateFormat keeps mutable internal state, so parse and format lock on this
                // adapter when calls run concurrently.
                synchronized (this) {
                    java.util.Date d = format.parse(dateString);
                    // Copies the parsed epoch milliseconds into a java.sql.Date.
                    date = new Date(d.getTime());
                }
            }
            catch (ParseException e) {
                // Converts the checked ParseException into Gson's JsonSyntaxException, adding the
                // bad string and the JSON path where it was read.
                throw new JsonSyntaxException("Failed parsing '" + dateString + "' as SQL Date; at path " + reader.getPreviousPath(), e);
            }
        }
        return date;
    }

    @Override
    public void write(JsonWriter writer, Object value) throws java.io.IOException {
        Date d = (Date) value;
        if (d == null) {
            writer.nullValue();
        }
        else {
            String dateString;
            synchronized (this) {
                dateString = format.format(d);
            }
            writer.value(dateString);
        }
    }
}
