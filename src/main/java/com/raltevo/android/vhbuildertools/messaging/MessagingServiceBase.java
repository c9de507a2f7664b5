package com.raltevo.android.vhbuildertools.messaging;

import com.google.firebase.messaging.FirebaseMessagingService;

import eu.obvavik.lsdk.sampleapp.tools.messaging.SmartDriveFirebaseMessagingService;

public abstract class MessagingServiceBase extends FirebaseMessagingService implements com.raltevo.android.vhbuildertools.hh.b {
/**
 * Volatile so the double-checked creation in b() hands other threads a fully built manager.
 */
public volatile com.raltevo.android.vhbuildertools.fh.j componentManager;
public final Object componentLock = new Object();
public boolean injected = false;

@Override
public final Object b() {
    if (componentManager == null) {
        synchronized (componentLock) {
            // Checked again under the lock so two threads never create two managers.
            if (componentManager == null) {
                componentManager = new com.raltevo.android.vhbuildertools.fh.j(this);
            }
        }
    }
    return componentManager.b();
}

@Override
public final void onCreate() {
    // The flag limits injection to once per instance, and it runs before the superclass onCreate.
    if (!injected) {
        injected = true;
        // Injects the service's dependencies from the singleton component.
        ServiceComponent component = (ServiceComponent) b();
        // The cast assumes this is a SmartDriveFirebaseMessagingService; any other subclass fails
        // here.
        SmartDriveFirebaseMessagingService service = (SmartDriveFirebaseMessagingService) this;
        com.raltevo.android.vhbuildertools.qh.g singleton = ((com.raltevo.android.vhbuildertools.qh.e) component).a;
        service.notificationLogger = (NotificationLogger) singleton.R.get();
        service.messagingHelper = (MessagingHelper) singleton.U.get();
    }
    super.onCreate();
}
}
