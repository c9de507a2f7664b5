/*
 * Declares the BEHAVIOUR feature as a manager tied to the TRIP lifecycle that asks for no
 * permissions and does no work when started or stopped. Its getters return values fixed in the
 * constructor, so the base manager and the permission checks see the same feature, lifecycle and
 * empty permission set on every call.
 */
package com.raltevo.android.vhbuildertools.sync;

import android.content.Context;

import eu.obvavik.lsdk.api.models.LsdkFeature;
import eu.obvavik.lsdk.api.models.ManagerLifecycle;

import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;

import com.raltevo.android.vhbuildertools.database.LsdkDataRepository;
import com.raltevo.android.vhbuildertools.logs.SdkLogger;
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer;

public final class BehaviourManager extends BaseLsdkManager {
    public final LsdkDataRepository database;
    public final JsonSerializer serializer;
    public final LsdkFeature feature;
    public final ManagerLifecycle lifecycle;
    /**
     * Empty set, so when BEHAVIOUR is enabled PermissionChecker adds no required permissions for
     * it.
     */
    public final Set requiredPermissions;

    public BehaviourManager(Context context, JsonSerializer serializer, LsdkDataRepository database, SdkLogger log) {
        super(context, database, log);
        this.database = database;
        this.serializer = serializer;
        this.feature = LsdkFeature.BEHAVIOUR;
        this.lifecycle = ManagerLifecycle.TRIP;
        this.requiredPermissions = SetsKt.emptySet();
    }

    @Override // com.raltevo.android.vhbuildertools.sync.PermissionedFeature
    public final LsdkFeature getFeature() {
        return this.feature;
    }

    @Override // com.raltevo.android.vhbuildertools.sync.BaseLsdkManager
    public final ManagerLifecycle getLifecycle() {
        return this.lifecycle;
    }

    @Override // com.raltevo.android.vhbuildertools.sync.PermissionedFeature
    public final Set getRequiredPermissions() {
        return this.requiredPermissions;
    }

    /**
     * Returns Unit.INSTANCE at once and never the suspension marker, so a caller awaiting start
     * resumes immediately; onStop below behaves the same way.
     */
    @Override // com.raltevo.android.vhbuildertools.sync.BaseLsdkManager
    public final Object onStart(Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override // com.raltevo.android.vhbuildertools.sync.BaseLsdkManager
    public final Object onStop(Continuation continuation) {
        return Unit.INSTANCE;
    }
}
