/*
 * Transforms each upstream value before passing it to a wrapped collector. newPairingStatus is
 * fixed at construction and picks one of three mappings. Status 0 turns a DiscoveryState into a
 * preferred serial. Status 1 forwards the current tag state only when it matches the selected tag.
 * Any other status forwards the known tags, captioned and without the one already chosen.
 */
package com.raltevo.android.vhbuildertools.coroutines

import com.raltevo.android.vhbuildertools.connectionstate.ConnectedState
import com.raltevo.android.vhbuildertools.connectionstate.DiscoveryState
import com.raltevo.android.vhbuildertools.connectionstate.NoOpState
import com.raltevo.android.vhbuildertools.tags.CustomActionType2
import eu.obvavik.lsdk.sampleapp.ui.viewModels.DevicesViewModel
import it.oblaza.dgtagframework.dgtagmanager.DGTagManager
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class DeviceTagCollector(
    private val delegate: FlowCollector<Any?>,
    private val model: DevicesViewModel,
    private val newPairingStatus: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when(newPairingStatus){
            0 ->{
                val dgTagState = value as DiscoveryState
                val serial = model.resolvePreferredSerial(dgTagState)
                delegate.emit(serial)
            }
            1-> {
                val stateVal = value as CustomActionType2?
                val dgTagState = model.tagsState.first()
                // A null upstream value falls back to the view model's current devices value.
                val settingsPairingSoFar = stateVal ?: model.devices.value
                val filteredTag = when {
                    // For example, a ConnectedState whose tag serial equals the chosen serial is
                    // re-wrapped and forwarded. A different serial, or any other state, yields
                    // NoOpState.
                    dgTagState is ConnectedState && dgTagState.dgTag.serial_number == settingsPairingSoFar?.serialNumber -> {
                        ConnectedState(dgTagState.dgTag)
                    }
                    else -> NoOpState
                }
                delegate.emit(filteredTag)
            }
            else ->{
                val existingTag = value as CustomActionType2?
                val tagList = try {
                    DGTagManager.getDGTagList().map { dgTag ->
                        var caption = dgTag.serial_number
                        try {
                            val storedCaption = model.preferencesStore.sharedPreferences.getString(caption, null)
                            if (storedCaption != null) {
                                caption = storedCaption
                            }
                        } catch (ex: Exception) {
                            // A missing or unreadable caption falls back to the serial number
                        }
                        CustomActionType2(
                            caption,
                            dgTag.serial_number
                        )
                    }.filter {
                        // Removes the tag whose serial matches the already selected one.
                        it.serialNumber != existingTag?.serialNumber
                    }
                } catch (ex: Exception) {
                    // Any exception while listing tags results in an empty list being forwarded
                    // instead.
                    emptyList<CustomActionType2>()
                }
                delegate.emit(tagList)
            }
        }
    }
}
