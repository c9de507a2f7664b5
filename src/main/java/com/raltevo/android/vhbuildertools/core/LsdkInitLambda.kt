/*
 * Suspend lambda taking an i0, which it ignores, that logs an LSDK_STATUS "init" analytics event
 * on every invocation.
 */
package com.raltevo.android.vhbuildertools.core

import com.raltevo.android.vhbuildertools.ln.i0
import eu.obvavik.lsdk.api.models.LsdkFeature

class LsdkInitLambda(private val viewModel: LsdkSensors) : suspend (i0) -> Unit {
    override suspend operator fun invoke(scope: i0) {
        viewModel.analytics.createEvent(LsdkFeature.LSDK_STATUS, "init")
    }
}
