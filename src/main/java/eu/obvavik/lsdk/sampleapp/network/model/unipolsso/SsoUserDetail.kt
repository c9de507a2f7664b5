/*
 * Holds the user's fiscal code, annotated with the name codiceFiscale.
 */
package eu.obvavik.lsdk.sampleapp.network.model.unipolsso

import com.raltevo.android.vhbuildertools.jg.j

data class SsoUserDetail(
    @j(name = "codiceFiscale") val fiscalCode: String,
)
