/*
 * Library short name: `id.e` is Gson's SqlTypesSupport; a_3 its SUPPORTS_SQL_TYPES.
 */
package com.raltevo.android.vhbuildertools.id

import com.google.gson.internal.sql.SqlTypesSupport

object e {
    @JvmField
    val a_3: Boolean = SqlTypesSupport.SUPPORTS_SQL_TYPES
}
