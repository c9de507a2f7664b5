/* WorkManager's WorkSpec under the release build's shrunk name (served work-runtime 2.9.1; see a6/e.kt). */
package com.raltevo.android.vhbuildertools.e6

typealias r = androidx.work.impl.model.WorkSpec
