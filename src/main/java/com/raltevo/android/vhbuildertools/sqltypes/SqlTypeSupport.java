/*
 * Checks at class initialization whether java.sql classes can be loaded, and publishes the date,
 * time and timestamp adapter factories. When those classes are absent, all three factories are
 * left null.
 */
package com.raltevo.android.vhbuildertools.sqltypes;

import com.raltevo.android.vhbuildertools.adapterfactory.AdapterFactory;

import java.sql.Date;
import java.sql.Timestamp;

public abstract class SqlTypeSupport {

    public static final boolean SQL_TYPES_PRESENT;
    public static AdapterFactory DATE_FACTORY;
    public static AdapterFactory TIME_FACTORY;
    public static AdapterFactory TIMESTAMP_FACTORY;

    static {

        // Checks whether the java.sql types can be loaded
        boolean present = false;
        try {
            // If this lookup fails, the ClassNotFoundException is swallowed and present stays
            // false.
            Class.forName("java.sql.Date");
            present = true;
        }
        catch (ClassNotFoundException e) {
        }
        SQL_TYPES_PRESENT = present;

        if (SQL_TYPES_PRESENT) {
            new SqlDateType(Date.class, 0);
            new SqlDateType(Timestamp.class, 1);
            // These assignments trigger initialization of each adapter class and read its static
            // FACTORY.
            DATE_FACTORY = SqlDateAdapter.FACTORY;
            TIME_FACTORY = SqlTimeAdapter.FACTORY;
            TIMESTAMP_FACTORY = TimestampAdapter.FACTORY;
        }
        else {
            // Callers must check for null, or check SQL_TYPES_PRESENT, before using any factory.
            DATE_FACTORY = null;
            TIME_FACTORY = null;
            TIMESTAMP_FACTORY = null;
        }
    }
}
