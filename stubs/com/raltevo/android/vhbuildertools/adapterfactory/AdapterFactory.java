/*
 * Gson's type-adapter factories for the java.sql types (served gson 2.10.1 keeps its own in
 * com.google.gson.internal.sql, not public), under the release build's merged class: mode 3 gives
 * sqltypes.SqlDateAdapter for java.sql.Date, 4 sqltypes.SqlTimeAdapter for java.sql.Time, 5
 * sqltypes.TimestampAdapter for java.sql.Timestamp over Gson's adapter for java.util.Date. Any other
 * type gets null, as a TypeAdapterFactory answers for types it does not handle.
 */
package com.raltevo.android.vhbuildertools.adapterfactory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.raltevo.android.vhbuildertools.sqltypes.SqlDateAdapter;
import com.raltevo.android.vhbuildertools.sqltypes.SqlTimeAdapter;
import com.raltevo.android.vhbuildertools.sqltypes.TimestampAdapter;

public final class AdapterFactory implements TypeAdapterFactory {
    public final int mode;

    public AdapterFactory(int mode) {
        this.mode = mode;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();
        switch (mode) {
            case 3:
                return raw == java.sql.Date.class ? (TypeAdapter<T>) new SqlDateAdapter() : null;
            case 4:
                return raw == java.sql.Time.class ? (TypeAdapter<T>) new SqlTimeAdapter() : null;
            default:
                return raw == java.sql.Timestamp.class
                        ? (TypeAdapter<T>) new TimestampAdapter(gson.getAdapter(java.util.Date.class)) : null;
        }
    }
}
