package eu.obvavik.lsdk.sampleapp.dev

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.raltevo.android.vhbuildertools.components.ComponentManager
import com.raltevo.android.vhbuildertools.config.AppServiceGraph
import com.raltevo.android.vhbuildertools.config.ScopedComponent
import com.raltevo.android.vhbuildertools.config.ViewModelComponent

/**
 * The developer screen of mock mode: MOCK_IS_ACTIVE (the app graph then builds the Fake*
 * repositories, from the next start), IS_UNDER_MAINTENANCE and FORCE_UPDATE (the app info the
 * mock splash gate reads). Its view model comes from the app graph like the other screens'.
 */
class DevActivity : ComponentActivity() {

    private val model: DevActivityViewModel by viewModels {
        val graph = (application as ComponentManager).component as AppServiceGraph
        viewModelFactory {
            initializer {
                ViewModelComponent(graph, ScopedComponent(graph), createSavedStateHandle()).devActivityProvider.get() as DevActivityViewModel
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { DevSwitches(model) }
    }
}

@Composable
internal fun DevSwitches(model: DevActivityViewModel) {
    Column(Modifier.padding(16.dp)) {
        DevSwitch("MOCK_IS_ACTIVE", model.mockActive.value, model::setMockActive)
        DevSwitch("IS_UNDER_MAINTENANCE", model.underMaintenance.value, model::setUnderMaintenance)
        OutlinedTextField(
            value = model.forceUpdate.value.toString(),
            onValueChange = { text -> text.toIntOrNull()?.let(model::setForceUpdate) },
            label = { Text("FORCE_UPDATE") },
        )
    }
}

@Composable
private fun DevSwitch(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // The whole row toggles, so the label is the switch's name.
    Row(Modifier.toggleable(checked, onValueChange = onCheckedChange), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = null)
    }
}
