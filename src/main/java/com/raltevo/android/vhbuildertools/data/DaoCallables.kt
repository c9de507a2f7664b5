package com.raltevo.android.vhbuildertools.data

/*
 * The lsdk_database read and write tasks under the names TripManager uses for them.
 */

typealias TripQueryCallable = com.raltevo.android.vhbuildertools.database.TripQueryTask

typealias TripWriteCallable = com.raltevo.android.vhbuildertools.database.TripWriteTask

typealias EventQueryCallable = com.raltevo.android.vhbuildertools.database.EventLocationQuery
