package com.raltevo.android.vhbuildertools.loginstate

import com.raltevo.android.vhbuildertools.uk.Outcome

/** The login request's progress, the same states every screen's request publishes. */
typealias LoginSessionState = Outcome<*>
