/*
 * Stand in for Firebase sessions' session datastore (SessionDatastoreImpl, served firebase-sessions 2.0.7; see
 * zc/p.kt) and its session data (FirebaseSessionsData), under the names a later renaming pass gave their shrunk
 * classes. The served datastore keeps the reference it collects the stored session data into private, and the
 * served data class is Kotlin-internal, which an import from the project's code cannot name. ValueStore holds only
 * that reference, `latest`, which the copy lambda2.FlowCollectorAdapter (its kind 1) sets to each value collected;
 * the copy only casts to StoredValue.
 */
package com.raltevo.android.vhbuildertools.store

import java.util.concurrent.atomic.AtomicReference

class StoredValue

class ValueStore {
    val latest = AtomicReference<StoredValue?>()
}
