/*
 * Library short name: `e.b` is androidx.activity's ActivityResult, the value an activity-result
 * launcher hands its callback; the release build shrank its resultCode and data to H and I.
 */
package com.raltevo.android.vhbuildertools.e

import android.content.Intent
import androidx.activity.result.ActivityResult

typealias b = ActivityResult

/** The result code the started activity set (Activity.RESULT_OK is -1). */
val ActivityResult.H: Int get() = resultCode

/** The intent the started activity returned, if any. */
val ActivityResult.I: Intent? get() = data
