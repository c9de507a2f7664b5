package com.raltevo.android.vhbuildertools.feedback

import com.raltevo.android.vhbuildertools.uk.Outcome

/** A screen request's state (idle, running, done, failed) as the result helpers publish it. */
typealias FeedbackState = Outcome<*>
