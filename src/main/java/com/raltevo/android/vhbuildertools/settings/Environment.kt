package com.raltevo.android.vhbuildertools.settings

import android.content.Context
import eu.obvavik.lsdk.api.LsdkEnvConfig
import eu.obvavik.lsdk.api.RegistrationEnvConfig
import it.nornevel.tag.R

/**
 * The backend environment the sensing SDK and the registration client talk to (base URL and API
 * key of each), read from the settings in res/values/settings.xml.
 */
class Environment(
    val lsdkEnvConfig: LsdkEnvConfig,
    val registrationEnvConfig: RegistrationEnvConfig,
) {
    constructor(context: Context) : this(
        LsdkEnvConfig(context.getString(R.string.lsdk_base_url), context.getString(R.string.lsdk_api_key)),
        RegistrationEnvConfig(context.getString(R.string.registration_base_url), context.getString(R.string.registration_api_key)),
    )
}
