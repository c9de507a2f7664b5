/*
 * Empty interface with no methods; CrashDataAccess implements it.
 */
package com.raltevo.android.vhbuildertools.database;

public interface CrashDataAccessApi {
}
