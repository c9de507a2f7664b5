/*
 * Stores a tag name under its key and also hands a suspend block to e6.f.J0.
 */
package com.raltevo.android.vhbuildertools.devices

import com.raltevo.android.vhbuildertools.coroutines.DeviceSelectLambda
import eu.obvavik.lsdk.sampleapp.ui.viewModels.DevicesViewModel

// Reference to DevicesViewModel.setTagName: stores the name under the tag key.
class TagNameSetter(private val receiver: DevicesViewModel) : Function2<String, String, Unit> {
    override fun invoke(tagName: String, tagKey: String) {
        // The block builds a DeviceSelectLambda from the receiver, tagName and tagKey.
        val select: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { DeviceSelectLambda(this@TagNameSetter.receiver, tagName, tagKey) }
        com.raltevo.android.vhbuildertools.e6.f.J0(
            com.raltevo.android.vhbuildertools.yb.g.Z(this.receiver), null, null,
            select as Function2<*, *, *>, 3
        )
        // Note the argument order: the first parameter is the stored value and the second is the
        // key; this write runs after the J0 call.
        val editor = this.receiver.preferencesStore.sharedPreferences.edit()
        editor.putString(tagKey, tagName)
        editor.apply()
    }
}
