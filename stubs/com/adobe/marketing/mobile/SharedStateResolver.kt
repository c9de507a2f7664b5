/* Stand-in for the Adobe SDK's SharedStateResolver (the Adobe core is not served, see BUILD-NOTES): settles a pending shared state with the state given. */
package com.adobe.marketing.mobile

fun interface SharedStateResolver {
    fun resolve(state: Map<String, Any?>?)
}
