/*
 * Holds one activity together with the application-wide graph and a retained child component, and
 * builds objects for that activity from them. viewModelNames hands out a fixed set of fully
 * qualified view-model class names. createSession assembles a PermissionAnomalyMonitor from the
 * activity, a coroutine scope and dependencies pulled from the parent graph's providers. All three
 * fields are final and set once in the constructor, so every monitor built by one instance sees
 * the same activity and graph.
 */
package com.raltevo.android.vhbuildertools.config;

import android.app.Activity;
import android.content.SharedPreferences;

import com.raltevo.android.vhbuildertools.activityscope.ActivityInjector;
import com.raltevo.android.vhbuildertools.activityscope.ViewModelKeys;
import com.raltevo.android.vhbuildertools.collect.ValueSet;
import com.raltevo.android.vhbuildertools.components.GeneratedComponent;
import com.raltevo.android.vhbuildertools.coroutines.CoroutineScopes;
import com.raltevo.android.vhbuildertools.entrypoints.MonitorEntryPoint;
import com.raltevo.android.vhbuildertools.sensing.PermissionAnomalyMonitor;
import com.raltevo.android.vhbuildertools.transition.UIPermissionsData;

import eu.obvavik.lsdk.api.ISensingV3;
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagSettings;

import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;

public final class ActivityScope implements ActivityInjector, ViewModelKeys, GeneratedComponent, MonitorEntryPoint {
    public final AppServiceGraph parent;
    public final ScopedComponent childModule;
    public final Activity activity;

    /**
     * The arguments are stored as given with no null checks; createSession dereferences parent, so
     * a null parent fails only when a monitor is requested.
     */
    public ActivityScope(AppServiceGraph parent, ScopedComponent childModule, Activity activity) {
        this.parent = parent;
        this.childModule = childModule;
        this.activity = activity;
    }

    public final ValueSet viewModelNames() {
        // Six names are passed individually and nine more in the trailing array, fifteen in all;
        // adding a view model means extending one of the two groups.
        return ValueSet.of(
            "eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.AllLogsEventsViewModel",
            "eu.obvavik.lsdk.sampleapp.ui.viewModels.AnomaliesViewModel",
            "eu.obvavik.lsdk.sampleapp.dev.DevActivityViewModel",
            "eu.obvavik.lsdk.sampleapp.ui.viewModels.DevicesViewModel",
            "eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel",
            "eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel",
            new String[]{
                "eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkSettingsViewModel",
                "eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripDetailViewModel",
                "eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripViewModel",
                "eu.obvavik.lsdk.sampleapp.ui.viewModels.OnBoardingViewModel",
                "eu.obvavik.lsdk.sampleapp.ui.viewModels.RescueViewModel",
                "eu.obvavik.lsdk.sampleapp.ui.viewModels.SplashViewModel",
                "eu.obvavik.lsdk.sampleapp.ui.viewModels.TagRecoveryViewModel",
                "eu.obvavik.lsdk.sampleapp.ui.viewModels.TagViewModel",
                "eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.TripLogsEventsViewModel"
            }
        );
    }

    public final PermissionAnomalyMonitor createSession() {
        Activity activity = this.activity;
        CoroutineScope scope = CoroutineScopes.defaultScope();
        AppServiceGraph graph = parent;
        // Each dependency is read through its provider's get and cast to the expected type, so a
        // provider yielding another type fails here with ClassCastException.
        SharedPreferences sharedPreferences = (SharedPreferences) graph.sharedPreferences.get();
        UIPermissionsData uiPermissionsData = graph.featureFlags.permissionsData;
        // A missing permissions data object throws NullPointerException here, before the sensing
        // and tag providers are queried.
        Objects.requireNonNull(uiPermissionsData);
        ISensingV3 sensing = (ISensingV3) graph.sensingV3.get();
        TagSettings tag = (TagSettings) graph.tagSettings.get();
        return new PermissionAnomalyMonitor(activity, scope, sharedPreferences, uiPermissionsData, sensing);
    }
}
