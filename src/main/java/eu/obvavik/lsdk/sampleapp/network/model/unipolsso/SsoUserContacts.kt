/*
 * Wraps the list of SsoUserContact entries under the annotated name recapiti.
 */
package eu.obvavik.lsdk.sampleapp.network.model.unipolsso

import com.raltevo.android.vhbuildertools.jg.j

data class SsoUserContacts(
    @j(name = "recapiti") val contacts: List<SsoUserContact>,
)
