/*
 * Abstract type with no body that gathers the component builder entry points, the component marker
 * and owner types, the singleton entry point and the FCM token sync worker's entry point into one
 * supertype.
 */
package com.raltevo.android.vhbuildertools.config;

import com.raltevo.android.vhbuildertools.components.ComponentMarker;
import com.raltevo.android.vhbuildertools.entrypoints.SingletonEntryPoint;
import com.raltevo.android.vhbuildertools.managers.RetainedComponentBuilderEntryPoint;
import com.raltevo.android.vhbuildertools.managers.ServiceComponentBuilderEntryPoint;

import eu.obvavik.lsdk.sampleapp.tools.messaging.SyncFCMTokenWorker;

public abstract class InjectedWorkerBase
        implements RetainedComponentBuilderEntryPoint, ServiceComponentBuilderEntryPoint, ComponentMarker, ComponentOwner,
        SingletonEntryPoint, SyncFCMTokenWorker.SyncFCMTokenWorkerEntryPoint {}
