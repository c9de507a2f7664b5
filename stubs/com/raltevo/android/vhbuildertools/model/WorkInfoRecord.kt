/* WorkManager's WorkSpec.WorkInfoPojo (served work-runtime), the row a WorkInfo is made from, under the release build's name. */
package com.raltevo.android.vhbuildertools.model

typealias WorkInfoRecord = androidx.work.impl.model.WorkSpec.WorkInfoPojo
