/*
 * Stands in for Tealium's endpoint entry under the release build's name batching.EndpointInfo (Tealium
 * is not served; the class is in no file), the receiver of the copy batching/ParseJsonLambda.kt: the key
 * its JSON is stored under, the store holding it (a core2.KeyValueStore) and whether it is disabled.
 */
package com.raltevo.android.vhbuildertools.batching

class EndpointInfo(val key: String, val store: Any?, val disabled: Boolean)
