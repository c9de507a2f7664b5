/*
 * Holds one client's settings and collections, all set in the constructor. Only the application,
 * environment and the two key sets come from the caller. Account and profile are fixed strings,
 * userAgent is null, and both flags are true. The constructor also derives a storage directory
 * from account, profile and environment name, and creates it on disk.
 */
package com.raltevo.android.vhbuildertools.core2;

import android.app.Application;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ClientConfig {
    public final Application application;
    public final String account;
    public final String profile;
    public final Environment environment;
    public final String userAgent;
    public final Set allowedKeys;
    public final Set blockedKeys;
    public final Set activeKeys;
    public final LinkedHashSet queuedEvents;
    public final File storageDir;
    public final LinkedHashMap dataLayer;
    public final boolean trackingEnabled;
    public final boolean debugMode;
    public final ArrayList listeners;
    public final ArrayList pendingCallbacks;

    public ClientConfig(Application application, Environment environment, Set allowedKeys, Set blockedKeys) {
        String accountName = "account";
        LinkedHashSet activeKeySet = new LinkedHashSet();
        this.application = application;
        this.account = accountName;
        this.profile = "app.sampleprofile";
        this.environment = environment;
        this.userAgent = null;
        this.allowedKeys = allowedKeys;
        this.blockedKeys = blockedKeys;
        // activeKeys starts empty and is not filled from allowedKeys.
        this.activeKeys = activeKeySet;
        this.queuedEvents = new LinkedHashSet();
        // Example: with files dir F and Environment.QA on a system whose separator is '/', this
        // yields F/tealium/account/app.sampleprofile/qa. Application and environment must be
        // non-null, since both are dereferenced here.
        String path = "" + this.application.getFilesDir() + File.separatorChar + "tealium" + File.separatorChar + this.account + File.separatorChar + this.profile + File.separatorChar + environment.getEnvironment();
        this.storageDir = new File(path);
        this.dataLayer = new LinkedHashMap();
        this.trackingEnabled = true;
        this.debugMode = true;
        this.listeners = new ArrayList();
        this.pendingCallbacks = new ArrayList();
        // mkdirs creates any missing parent directories too; its boolean result is not checked,
        // and it returns false when the directory already exists.
        this.storageDir.mkdirs();
    }
}
