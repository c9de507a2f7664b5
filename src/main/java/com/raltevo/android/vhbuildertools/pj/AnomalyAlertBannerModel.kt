/*
 * Immutable banner data with title and description; button title and onClick may be null.
 */
package com.raltevo.android.vhbuildertools.pj

data class AnomalyAlertBannerModel (
    val title: String,
    val description: String,
    val titleButton: String?,
    val onClick:(() -> Unit)?
)
