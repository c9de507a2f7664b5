/* androidx.sqlite's SupportSQLiteQuery under the release build's shrunk name m5.h (b = bindTo). */
package com.raltevo.android.vhbuildertools.m5

import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

typealias h = SupportSQLiteQuery

fun SupportSQLiteQuery.b(program: SupportSQLiteProgram) = bindTo(program)
