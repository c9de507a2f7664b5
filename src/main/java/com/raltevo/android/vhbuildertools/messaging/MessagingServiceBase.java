/*
 * Base for the Firebase messaging service. On the first onCreate it lazily builds a
 * ComponentBridge from the application's component, then copies a NotificationLogger and a
 * CustomMessageHandler from that graph into the service before Firebase's own setup runs.
 */
package com.raltevo.android.vhbuildertools.messaging;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.raltevo.android.vhbuildertools.components.ComponentManager;
import com.raltevo.android.vhbuildertools.config.AppServiceGraph;
import com.raltevo.android.vhbuildertools.config.ComponentBridge;

import eu.obvavik.lsdk.sampleapp.tools.messaging.SmartDriveFirebaseMessagingService;

public abstract class MessagingServiceBase extends FirebaseMessagingService {
public volatile ComponentBridge componentManager;
public final Object componentLock = new Object();
public boolean injected = false;

// The service's view of the application's graph, built once from the application's component.
public final Object b() {
    // The volatile field and the lock make the bridge get built at most once, even when threads
    // race. The application must implement ComponentManager or the cast throws.
    if (componentManager == null) {
        synchronized (componentLock) {
            if (componentManager == null) {
                componentManager = new ComponentBridge((AppServiceGraph) ((ComponentManager) getApplication()).getComponent());
            }
        }
    }
    return componentManager;
}

@Override
public final void onCreate() {
    // The flag makes a repeated onCreate skip injection.
    if (!injected) {
        injected = true;
        // Injects the service's dependencies from the singleton component.
        ServiceComponent component = (ServiceComponent) b();
        // This cast requires the instance to be a SmartDriveFirebaseMessagingService; any other
        // subclass throws ClassCastException here.
        SmartDriveFirebaseMessagingService service = (SmartDriveFirebaseMessagingService) this;
        AppServiceGraph singleton = ((ComponentBridge) component).component;
        service.firebaseMessagingHandler = (NotificationLogger) singleton.notificationLogger.get();
        service.customMessageManager = (CustomMessageHandler) singleton.customMessageHandler.get();
    }
    super.onCreate();
}
}
