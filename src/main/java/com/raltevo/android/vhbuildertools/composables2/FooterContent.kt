/*
 * Renders footer content chosen by kind, either through f.l or as the view model's text.
 */
package com.raltevo.android.vhbuildertools.composables2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.raltevo.android.vhbuildertools.workstore.f

internal class FooterContent(
    private val viewModel: ScreenViewModel,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            // When the action is invoked, it launches AnimateStartSuspendLambda in the view
            // model's scope.
            0 -> f.l(action = ScreenActionReference(viewModel, kind = 0))
            else -> Text(text = viewModel.text)
        }
    }
}
