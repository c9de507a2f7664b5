/* Firebase's direct executor (served firebase-common keeps its class package-private; FirebaseExecutors hands it out). */
package com.raltevo.android.vhbuildertools.executors

import com.google.firebase.concurrent.FirebaseExecutors
import java.util.concurrent.Executor

object DirectExecutor {
    @JvmField val INSTANCE: Executor = FirebaseExecutors.directExecutor()
}
