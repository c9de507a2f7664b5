/*
 * Holds a ContentHolder and, when renderContent is called during composition, passes it to
 * ScreenSlot to draw.
 */
package com.raltevo.android.vhbuildertools.tripupload

import androidx.compose.runtime.Composable

import com.raltevo.android.vhbuildertools.material.ContentHolder
import com.raltevo.android.vhbuildertools.pairing.ScreenSlot

class ScreenSlotContent(
    private val scaffoldState: ContentHolder,
    private val variant: Int
) {
    @Composable
    fun renderContent() {
        ScreenSlot(scaffoldState)
    }
}
