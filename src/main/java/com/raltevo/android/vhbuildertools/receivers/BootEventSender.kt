/*
 * Writes one BOOT event, tagged with the reason given at construction, to the boot manager's
 * database each time the instance is invoked.
 */
package com.raltevo.android.vhbuildertools.receivers

import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.managers.receivers.BootManager

class BootEventSender(
    private val manager: BootManager,
    private val reason: String
) {

    /** Records the boot event. */
    suspend operator fun invoke() {
        manager.database.createEvent(
            LsdkFeature.BOOT,
            reason
        )
    }

}
