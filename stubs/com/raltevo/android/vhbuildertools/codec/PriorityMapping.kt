/* Datatransport's PriorityMapping (served transport-runtime) under the release build's name: fromValue is valueOf. */
package com.raltevo.android.vhbuildertools.codec

import com.google.android.datatransport.Priority

object PriorityMapping {
    @JvmStatic fun fromValue(value: Int): Priority =
        com.google.android.datatransport.runtime.util.PriorityMapping.valueOf(value)
}
