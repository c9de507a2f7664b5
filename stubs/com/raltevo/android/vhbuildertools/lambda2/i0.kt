/*
 * Stands in for Compose UI's AndroidContentCaptureManager.TranslateStatus (`lambda2.i0`), internal in the
 * served library: whether a view shows its original text or the platform's translation.
 */
package com.raltevo.android.vhbuildertools.lambda2

enum class i0 { SHOW_ORIGINAL, SHOW_TRANSLATED }
