/*
 * AndroidX SQLite's support database and statement under the release build's short names, with the
 * getters the merged switch lambdas3.DispatchLambda calls in their Java form (the served interfaces
 * are Kotlin and expose them as properties); each hands on to the real member.
 */
package com.raltevo.android.vhbuildertools.db

typealias SupportDb = androidx.sqlite.db.SupportSQLiteDatabase
typealias SupportStatement = androidx.sqlite.db.SupportSQLiteStatement

fun SupportDb.getPath(): String? = path
fun SupportDb.isReadOnly(): Boolean = isReadOnly
fun SupportDb.getVersion(): Int = version
