/*
 * Wires services into the MainApplication fields the first time onCreate runs. getComponent
 * delegates to componentSupplier, which is built around a HandleOwner wrapping this application.
 * onCreate casts that component through ComponentOwner to AppServiceGraph and copies each service
 * from the graph's providers into the application's public fields. The injected flag limits this
 * to one run, and the wiring finishes before Application.onCreate is called.
 */
package com.raltevo.android.vhbuildertools.config;

import android.app.Application;
import android.content.SharedPreferences;

import com.raltevo.android.vhbuildertools.callbacks.HandleOwner;
import com.raltevo.android.vhbuildertools.components.ComponentManager;
import com.raltevo.android.vhbuildertools.coroutines.CoroutineScopes;
import com.raltevo.android.vhbuildertools.crashreporting.CrashlyticsSetup;
import com.raltevo.android.vhbuildertools.managers.ComponentSupplier;
import com.raltevo.android.vhbuildertools.sensing.DgTagController;
import com.raltevo.android.vhbuildertools.sensing.SensingManager;

import eu.obvavik.lsdk.api.ISensingV3;
import eu.obvavik.lsdk.sampleapp.MainApplication;

public abstract class InjectedApplication extends Application implements ComponentManager {

    /**
     * Set to true before any service is fetched, so a second onCreate call on the same instance
     * skips the wiring.
     */
    public boolean injected = false;

    // Injects the application's dependencies once, before the regular startup runs.
    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            ComponentOwner owner = (ComponentOwner) getComponent();
            // Throws ClassCastException unless this instance is really a MainApplication; the next
            // line has the same requirement that the component is an AppServiceGraph.
            MainApplication application = (MainApplication) this;
            AppServiceGraph graph = (AppServiceGraph) owner;
            application.sharedPreferences = (SharedPreferences) graph.sharedPreferences.get();
            application.oldFlutterSharedPreferences = (SharedPreferences) graph.flutterSharedPreferences.get();
            // The result is discarded, so this call only makes the tag settings provider do its
            // first-access work during startup.
            graph.tagSettings.get();
            application.lsdk = (ISensingV3) graph.sensingV3.get();
            application.lsdkManager = (SensingManager) graph.sensingManager.get();
            application.firebaseCrashlyticsEventReporter = (CrashlyticsSetup) graph.crashlyticsSetup.get();
            application.tagSdkManager = (DgTagController) graph.dgTagController.get();
            // Unlike the other fields, the scope comes from CoroutineScopes and not from the
            // graph.
            application.scope = CoroutineScopes.backgroundDispatcher();
        }
        super.onCreate();
    }

    @Override
    public final Object getComponent() {
        return componentSupplier.getComponent();
    }

    /**
     * A field initializer runs during construction, so the supplier already exists when onCreate
     * calls getComponent.
     */
    public final ComponentSupplier componentSupplier = new ComponentSupplier(
            new HandleOwner(this, 29)
    );
}
