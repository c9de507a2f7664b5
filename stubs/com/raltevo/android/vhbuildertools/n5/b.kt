/* Library short name: `n5.b` is androidx.sqlite's SupportSQLiteDatabase. */
package com.raltevo.android.vhbuildertools.n5

typealias b = androidx.sqlite.db.SupportSQLiteDatabase
