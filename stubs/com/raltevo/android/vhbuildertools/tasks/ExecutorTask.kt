/* Stand-in for the Adobe SDK's retry task (the Adobe core is not served, see BUILD-NOTES): variant 9 downloads the configuration of the app id again. */
package com.raltevo.android.vhbuildertools.tasks

import com.adobe.marketing.mobile.internal.configuration.ConfigurationExtension

class ExecutorTask(private val target: Any?, private val argument: Any?, @Suppress("UNUSED_PARAMETER") variant: Int) : Runnable {
    override fun run() = (target as ConfigurationExtension).download(argument as String?)
}
