/*
 * A Gson TypeAdapter for java.sql.Timestamp that delegates to a java.util.Date adapter and
 * converts the result through epoch milliseconds.
 */
package com.raltevo.android.vhbuildertools.sqltypes;

import com.raltevo.android.vhbuildertools.adapterfactory.AdapterFactory;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.sql.Timestamp;
import java.util.Date;

public final class TimestampAdapter extends TypeAdapter {

    public static final AdapterFactory FACTORY = new AdapterFactory(5);

    public final TypeAdapter delegate;

    public TimestampAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object read(JsonReader reader) throws java.io.IOException {
        Date date = (Date) delegate.read(reader);
        // A null from the delegate stays null; otherwise the milliseconds become a Timestamp, so
        // any precision below a millisecond is absent.
        return (date != null) ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public void write(JsonWriter writer, Object value) throws java.io.IOException {
        Timestamp timestamp = (Timestamp) value;
        // A Timestamp is a java.util.Date, so it is handed to the delegate unchanged; a null value
        // is also passed straight through.
        delegate.write(writer, timestamp);
    }
}
