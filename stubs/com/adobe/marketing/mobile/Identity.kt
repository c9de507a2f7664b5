/* Stand-in for the Adobe Identity API (see MobileCore.kt): `a` is getExperienceCloudId. */
package com.adobe.marketing.mobile

import java.util.UUID

object Identity {
    /** The Experience Cloud id of this install, made on first request. */
    val experienceCloudId: String by lazy { UUID.randomUUID().toString().replace("-", "") }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(callback: AdobeCallback<*>) = getExperienceCloudId(callback as AdobeCallback<String>)

    @JvmStatic
    fun getExperienceCloudId(callback: AdobeCallback<String>) = callback.call(experienceCloudId)
}
