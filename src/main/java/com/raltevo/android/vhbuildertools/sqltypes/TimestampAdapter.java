package com.raltevo.android.vhbuildertools.sqltypes;

import com.raltevo.android.vhbuildertools.adapterfactory.AdapterFactory;
import com.raltevo.android.vhbuildertools.serialization.ValueAdapter;
import com.raltevo.android.vhbuildertools.valuestream.ValueReader;
import com.raltevo.android.vhbuildertools.valuestream.ValueWriter;

import java.sql.Timestamp;
import java.util.Date;

/**
 * Handles Timestamp through a Date adapter, so the text format and precision come from the
 * delegate.
 */
public final class TimestampAdapter extends ValueAdapter {

    public static final AdapterFactory FACTORY = new AdapterFactory(5);

    public final ValueAdapter delegate;

    public TimestampAdapter(ValueAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object read(ValueReader reader) {
        Date date = (Date) delegate.read(reader);
        // Only milliseconds are copied. A null from the delegate stays null.
        return (date != null) ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public void write(ValueWriter writer, Object value) {
        Timestamp timestamp = (Timestamp) value;
        // Timestamp is a subclass of Date, so the delegate receives it unchanged, null included.
        delegate.write(writer, timestamp);
    }
}
