/*
 * Picks which tag screen to compose for the given view model. Kind 0 shows the tag screen, and any
 * other value shows the detail screen.
 */
package com.raltevo.android.vhbuildertools.tagscreen

import com.raltevo.android.vhbuildertools.v1.ParcelReader

import androidx.compose.runtime.Composable

import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagViewModel

internal class TagScreenContentLambda(
    private val kind: Int,
    private val model: TagViewModel,
) {
    @Composable
    fun renderContent() {
        when (kind) {
            0 -> ParcelReader.TagScreen(model)
            else -> ParcelReader.TagDetailScreen(model)
        }
    }
}
