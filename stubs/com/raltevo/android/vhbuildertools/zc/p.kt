/*
 * Firebase sessions' session data and its datastore under the release build's shrunk names (served
 * firebase-sessions 2.0.7; see j4/f.kt). The library keeps both classes Kotlin-internal, so callers
 * outside it cannot name them: zc.p is FirebaseSessionsData's constructor, handing on to the real
 * one, and zc.a0 (SessionDatastoreImpl, the source core.FlowWrapper's kind 1 maps) is a typealias
 * internal to this module.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raltevo.android.vhbuildertools.zc

fun p(sessionId: String?): Any = com.google.firebase.sessions.FirebaseSessionsData(sessionId)

internal typealias a0 = com.google.firebase.sessions.SessionDatastoreImpl
