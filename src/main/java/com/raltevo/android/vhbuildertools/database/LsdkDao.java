/*
 * Declares LsdkDao, a public interface with no members.
 */
package com.raltevo.android.vhbuildertools.database;

public interface LsdkDao {


}
