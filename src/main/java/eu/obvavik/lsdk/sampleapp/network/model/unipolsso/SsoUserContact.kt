/*
 * Holds one contact entry: a numeric type, its string value and its origin.
 */
package eu.obvavik.lsdk.sampleapp.network.model.unipolsso

import com.raltevo.android.vhbuildertools.jg.j

data class SsoUserContact(
    @j(name = "tipo")
    val type: Int,

    @j(name = "valore")
    val value: String,

    @j(name = "origine")
    val origin: SsoUserContactOrigin,
)
