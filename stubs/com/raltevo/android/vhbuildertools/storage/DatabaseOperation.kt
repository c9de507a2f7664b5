/*
 * Stand-in for the Adobe SDK's data-queue row removal (not served, see com/adobe/marketing/mobile/MobileCore.kt):
 * the operation `pager.MultiFunction` runs on the queue's database, removing its oldest rows.
 */
package com.raltevo.android.vhbuildertools.storage

import android.database.sqlite.SQLiteDatabase

fun interface DatabaseOperation {
    /** True when the rows were removed; false on a database error. */
    fun removeRows(database: SQLiteDatabase?): Boolean
}
