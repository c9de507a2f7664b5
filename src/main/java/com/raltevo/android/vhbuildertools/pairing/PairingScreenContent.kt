/*
 * Draws the devices overview for one pass. It folds the scope into the changed flags, may end
 * early, and then hands DevicesOverview.draw the two current devices, the enabled flag, a request
 * id and the stored token and secret. The rest of what the nested part needs is packed into a
 * DevicesActions wrapped by o4.s. That includes the header, top and bottom contents, the retry and
 * close callbacks, flags, both view models, the scope and the updated changed value.
 */
package com.raltevo.android.vhbuildertools.pairing

import com.raltevo.android.vhbuildertools.result.DevicesOverview
import com.raltevo.android.vhbuildertools.o0.h1
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.o0.n3
import com.raltevo.android.vhbuildertools.o0.p
import com.raltevo.android.vhbuildertools.devices.DevicesActions
import com.raltevo.android.vhbuildertools.tags.CustomActionType2
import com.raltevo.android.vhbuildertools.config2.o4
import com.raltevo.android.vhbuildertools.lambdas2.x0
import com.raltevo.android.vhbuildertools.loginevent.ShowLoginErrorEvent
import com.raltevo.android.vhbuildertools.loginevent.LoginUiEvent
import eu.obvavik.lsdk.sampleapp.ui.viewModels.DevicesViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

/**
 * Draws the devices screen (a Scaffold's content). The five state holders are stored and read again on every invoke, so
 * each pass sees their current values, not the ones from construction time.
 */
class PairingScreenContent(
    val loginViewModel: LoginViewModel,
    primaryDevices: h1<*>,
    secondaryDevices: h1<*>,
    connectionState: h1<*>,
    val enabledState: h1<*>,
    val headerContent: h1<*>,
    val onRetry: Function0<Unit>,
    val flags: Int,
    val onClose: Function0<Unit>,
    topContent: h1<*>,
    bottomContent: h1<*>,
    val devicesViewModel: DevicesViewModel
) : Lambda<Unit>(3), Function3<x0, k, Int, Unit> {
    // primaryDevices, secondaryDevices and connectionState are read through value in invoke, while
    // topContent and bottomContent are passed whole to DevicesActions.
    val primaryDevices: n3<*> = primaryDevices
    val secondaryDevices: n3<*> = secondaryDevices
    val connectionState: n3<*> = connectionState
    val topContent: n3<*> = topContent
    val bottomContent: n3<*> = bottomContent

    override fun invoke(scope: x0, composerParam: k, changedParam: Int) {
        val innerDevices = scope
        val composer = composerParam
        // changed starts as the incoming flags and may gain 2 or 4 below. DevicesActions receives
        // this updated value, not changedParam.
        var changed = changedParam
        // The scope's status is added only when bits 1 to 3 are all clear: 4 if g returns true,
        // otherwise 2. For example, changedParam 16 becomes 20 or 18.
        if ((changedParam and 14) == 0) {
            changed = changed or if ((composer as p).g(innerDevices)) {
                4
            } else {
                2
            }
        }
        // Only a masked value of 18 can end early. 18 qualifies, but 20 gives 16 under the mask,
        // so a value that gained 4 above always draws.
        if ((changed and 91) == 18) {  // 0x5b == 91
            if ((composer as p).C()) {
                composer.O()
                return
            }
        }
        // The list always has two entries in this order, and either may be null. A value of
        // another type makes its cast throw.
        val devices: kotlin.collections.List<CustomActionType2?> = listOf(primaryDevices.value as CustomActionType2?, secondaryDevices.value as CustomActionType2?)
        // Only a ShowLoginErrorEvent state gives its requestId here. A null state or any other
        // LoginUiEvent gives null. enabledState must hold a Boolean or null, or the cast throws.
        DevicesOverview.draw(
            devices,
            enabledState.value as Boolean?,
            ((connectionState.value as LoginUiEvent?) as? ShowLoginErrorEvent)?.requestId,
            loginViewModel.getStoredTokenOrEmpty(),
            loginViewModel.getStoredSecretOrEmpty(),
            o4.s(
                composer,
                -553724927,
                DevicesActions(
                    headerContent,
                    onRetry,
                    flags,
                    innerDevices,
                    onClose,
                    loginViewModel,
                    changed,
                    topContent,
                    bottomContent,
                    devicesViewModel
                )
            ),
            composer,
            196608,
        )
    }
}
