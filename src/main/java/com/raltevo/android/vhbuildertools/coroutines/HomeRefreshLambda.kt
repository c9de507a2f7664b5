/*
 * Requests the share link within the caller's coroutine.
 */
package com.raltevo.android.vhbuildertools.coroutines

import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel

internal suspend fun HomeViewModel.homeRefreshLambda() {
    getShareLink()
}
