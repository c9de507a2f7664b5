package com.raltevo.android.vhbuildertools.screens3

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.raltevo.android.vhbuildertools.auth4.AuthStore
import com.raltevo.android.vhbuildertools.components.ComponentManager
import com.raltevo.android.vhbuildertools.config.ActivityScope
import com.raltevo.android.vhbuildertools.config.AppServiceGraph
import com.raltevo.android.vhbuildertools.config.ScopedComponent
import com.raltevo.android.vhbuildertools.config.ViewModelComponent
import com.raltevo.android.vhbuildertools.config.ViewModelSwitchProvider
import com.raltevo.android.vhbuildertools.messaging.CustomMessageHandler
import com.raltevo.android.vhbuildertools.messaging.NotificationLogger
import com.raltevo.android.vhbuildertools.sensing.BluetoothStateMonitor
import com.raltevo.android.vhbuildertools.sensing.BondStateReceiver
import com.raltevo.android.vhbuildertools.sensing.DgTagController
import com.raltevo.android.vhbuildertools.sensing.GpsManager
import com.raltevo.android.vhbuildertools.sensing.PowerSaveModeMonitor
import eu.obvavik.lsdk.api.ISensingV3
import it.nornevel.tag.MainActivity

/**
 * The injected base of the app's activity. Before the activity's own onCreate body runs, it builds
 * the activity's components from the application's graph (AppServiceGraph, then the retained
 * ScopedComponent, then ActivityScope) and hands the activity its fields. Its default view-model
 * factory builds each view model through a ViewModelComponent's switch provider, whose index is the
 * view model's place in ActivityScope.viewModelNames.
 */
abstract class c : ComponentActivity() {

    private lateinit var graph: AppServiceGraph
    private lateinit var retained: ScopedComponent
    private lateinit var activityScope: ActivityScope

    override fun onCreate(savedInstanceState: Bundle?) {
        if (!::activityScope.isInitialized) inject()
        super.onCreate(savedInstanceState)
    }

    private fun inject() {
        graph = (application as ComponentManager).component as AppServiceGraph
        retained = ScopedComponent(graph)
        activityScope = ActivityScope(graph, retained, this)
        val activity = this as MainActivity
        // One permission monitor per activity: the GPS and Bluetooth monitors report into it.
        val monitor = activityScope.createSession()
        activity.requirementsManager = monitor
        activity.sensing = graph.sensingV3.get() as ISensingV3
        activity.authStateManager = graph.authStore.get() as AuthStore
        activity.gpsHandler = GpsManager(this, monitor)
        activity.bluetoothHandler = BluetoothStateMonitor(this, monitor)
        activity.powerSaveHandler = PowerSaveModeMonitor(this, graph.featureFlags.permissionsData)
        activity.tagConnectionSupport = BondStateReceiver(this, graph.dgTagController.get() as DgTagController)
        activity.customMessageManager = graph.customMessageHandler.get() as CustomMessageHandler
        activity.firebaseMessagingHandler = graph.notificationLogger.get() as NotificationLogger
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        // The handle comes from the asking owner's extras (the activity or a nav entry), so each
        // owner's view model registers in its own saved state.
        get() = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                val index = activityScope.viewModelNames().indexOf(modelClass.name)
                val handle = extras.createSavedStateHandle()
                return ViewModelSwitchProvider(graph, ViewModelComponent(graph, retained, handle), index).get() as T
            }
        }
}
