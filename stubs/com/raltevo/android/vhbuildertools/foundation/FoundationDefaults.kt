/*
 * Compose foundation's composition-local defaults as `lambda.DefaultValueFactory` names them (served
 * foundation 1.7.6): the default indication, a private object of the library read here as
 * LocalIndication's default, and a fresh OverscrollConfiguration, LocalOverscrollConfiguration's default.
 */
package com.raltevo.android.vhbuildertools.foundation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.OverscrollConfiguration
import androidx.compose.runtime.CompositionLocalMap

object FoundationDefaults {
    val DEFAULT: Indication get() = CompositionLocalMap.Empty[LocalIndication]
}

/** A fresh OverscrollConfiguration, typed as its caller holds it so the experimental type stays here. */
@OptIn(ExperimentalFoundationApi::class)
fun FoundationState(): Any = OverscrollConfiguration()
