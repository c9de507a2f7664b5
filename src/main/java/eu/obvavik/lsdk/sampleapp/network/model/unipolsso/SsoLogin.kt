/*
 * Data class holding a single Jwt, annotated with the name JWT.
 */
package eu.obvavik.lsdk.sampleapp.network.model.unipolsso

import com.raltevo.android.vhbuildertools.jg.j

data class SsoLogin(@j(name = "JWT") val jwt: Jwt)
