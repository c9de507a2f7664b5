/*
 * Stand-ins for the Adobe SDK's configuration state (the Adobe core is not served, see BUILD-NOTES) as
 * the merged lambda.MultiLambda uses them: where a configuration came from (ConfigSource), and the
 * stored configuration with the time each app id's download was last applied (ConfigurationStore).
 */
package com.raltevo.android.vhbuildertools.configuration

import java.util.Date

enum class ConfigSource { REMOTE }

class ConfigurationStore {
    val value: MutableMap<String, Any?> = LinkedHashMap()
    val timestamps: MutableMap<String, Date> = LinkedHashMap()

    fun update(config: Map<String, Any?>) = value.putAll(config)
}
