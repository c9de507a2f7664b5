/*
 * Data-class exception carrying an extra message that defaults to empty.
 */
package com.raltevo.android.vhbuildertools.errors2

data class SDKManagerError(val extra:String = "" ): BaseException()
