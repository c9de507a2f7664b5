/*
 * Immutable pair of header and title strings, with data-class equality over both fields.
 */
package com.raltevo.android.vhbuildertools.pj

data class AnomalyHistoryModel (
    val header: String,
    val title: String
)
