/*
 * Gson's date-type descriptor for a java.sql date class (served gson keeps DefaultDateTypeAdapter's
 * DateType internal), under the name sqltypes.SqlTypeSupport builds it by: the class it stands for and
 * the release build's kind (0 date, 1 timestamp).
 */
package com.raltevo.android.vhbuildertools.sqltypes;

public final class SqlDateType {
    public final Class<?> dateClass;
    public final int kind;

    public SqlDateType(Class<?> dateClass, int kind) {
        this.dateClass = dateClass;
        this.kind = kind;
    }
}
