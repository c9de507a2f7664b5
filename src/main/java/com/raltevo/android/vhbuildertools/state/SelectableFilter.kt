package com.raltevo.android.vhbuildertools.state

import com.raltevo.android.vhbuildertools.helpers.AppUiHelpers

/**
 * Data-class equality compares all four fields, including the nullable value.
 */
data class SelectableFilter(val name: String, val selected: Boolean, val value: String?, val type: AppUiHelpers)
