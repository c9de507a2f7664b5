package it.oblaza.dgtagframework.dfuService

import android.app.Activity

import no.nordicsemi.android.dfu.DfuBaseService

/**
 * The service the Nordic DFU library runs a firmware update in; FotaManager starts it for a tag.
 * Updates run in the background (setForeground(false)); their progress notification, which
 * FotaManager leaves on, opens the app.
 */
class DfuService : DfuBaseService() {
    override fun getNotificationTarget(): Class<out Activity>? = it.nornevel.tag.MainActivity::class.java
}
