package com.raltevo.android.vhbuildertools.feedback

import com.raltevo.android.vhbuildertools.uk.Outcome

/**
 * The request state a screen shows (idle, running, done, failed): the view models' [Outcome] of
 * any value.
 */
typealias FeedbackState = Outcome<*>
