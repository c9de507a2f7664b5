/*
 * Data-class exception with an extra message, empty unless one is given.
 */
package com.raltevo.android.vhbuildertools.errors2

data class VehicleAssociationError(val extra:String = "" ): BaseException()
