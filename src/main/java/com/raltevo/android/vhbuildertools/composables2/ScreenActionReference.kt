package com.raltevo.android.vhbuildertools.composables2

import kotlinx.coroutines.launch

internal class ScreenActionReference(
    private val receiver: ScreenViewModel,
    private val kind: Int,
) : Function0<Unit> {
    // Kind 0 scrolls to the top, any other kind closes the extra dialog.
    private fun performAction() {
        when (kind) {
            // Launching returns at once; the scroll runs later on the view model's scope.
            0 -> receiver.scope.launch(block = AnimateStartSuspendLambda(receiver))
            else -> receiver.extraDialogShown.value = false
        }
    }

    override fun invoke() = performAction()
}
