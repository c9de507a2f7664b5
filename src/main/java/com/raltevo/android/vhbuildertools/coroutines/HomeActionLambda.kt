/*
 * Requests tag statistics for the given email within the caller's coroutine.
 */
package com.raltevo.android.vhbuildertools.coroutines

import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel

internal suspend fun HomeViewModel.homeActionLambda(email: String) {
    getTagStats(email)
}
