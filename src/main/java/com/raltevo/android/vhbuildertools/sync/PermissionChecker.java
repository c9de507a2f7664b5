/*
 * Reports which permissions the enabled features need and whether they are granted.
 * getRequiredPermissions keeps the managers whose feature is in the enabled set from
 * TripDetectionSettings and merges their required permissions. getPermissionStatus repeats that
 * filter for optional permissions, drops entries not supported on the running SDK, checks each one
 * against the context and folds the results into one global status. The enabled features are read
 * again on every pass, so the answer follows the current settings.
 */
package com.raltevo.android.vhbuildertools.sync;

import android.content.Context;

import eu.obvavik.lsdk.api.models.PermissionStatus;
import eu.obvavik.lsdk.api.models.SinglePermissionStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import com.raltevo.android.vhbuildertools.core.TripDetectionSettings;

public final class PermissionChecker {
    public final Context context;
    /**
     * Every manager that may contribute permissions; only those whose feature is currently enabled
     * are counted.
     */
    public final Set<PermissionedFeature> managers;

    public PermissionChecker(Context context, Set<PermissionedFeature> managers) {
        this.context = context;
        this.managers = managers;
    }

    // Keeps only the permissions that apply on the running SDK level.
    public static Set<PermissionRequirement> filterSdkSupported(Set permissions) {
        ArrayList arrayList = new ArrayList();
        Iterator it = permissions.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((PermissionRequirement) next).isSdkSupported()) {
                arrayList.add(next);
            }
        }
        // toSet removes duplicates and keeps the iteration order of first occurrences.
        return CollectionsKt.toSet(arrayList);
    }

    public final Set<PermissionRequirement> getRequiredPermissions() {
        ArrayList arrayList = new ArrayList();
        Iterator it = this.managers.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (TripDetectionSettings.getEnabledFeatures().contains(((PermissionedFeature) next).getFeature())) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            CollectionsKt.addAll(arrayList2, ((PermissionedFeature) it2.next()).getRequiredPermissions());
        }
        // Duplicates, as judged by PermissionRequirement.equals, collapse into one entry, so a
        // requirement shared by two managers is checked once.
        return CollectionsKt.toSet(arrayList2);
    }

    public final PermissionStatus getPermissionStatus() {
        Set setA = filterSdkSupported(getRequiredPermissions());
        ArrayList arrayList = new ArrayList();
        Iterator it = this.managers.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (TripDetectionSettings.getEnabledFeatures().contains(((PermissionedFeature) next).getFeature())) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            CollectionsKt.addAll(arrayList2, ((PermissionedFeature) it2.next()).getOptionalPermissions());
        }
        Set setC = filterSdkSupported(CollectionsKt.toSet(arrayList2));
        Set<PermissionRequirement> set2 = setA;
        ArrayList arrayList3 = new ArrayList(set2.size());
        for (PermissionRequirement permissionRequirement : set2) {
            // Each requirement becomes GRANTED or REJECTED; no other grant status is produced
            // here.
            SinglePermissionStatus.GrantStatus grantStatus = permissionRequirement.isPermissionGranted(this.context) ? SinglePermissionStatus.GrantStatus.GRANTED : SinglePermissionStatus.GrantStatus.REJECTED;
            String permission = permissionRequirement.permission;
            arrayList3.add(new SinglePermissionStatus(permission, grantStatus));
        }
        Set requiredStatuses = CollectionsKt.toSet(arrayList3);
        Set<PermissionRequirement> set3 = setC;
        ArrayList arrayList4 = new ArrayList(set3.size());
        for (PermissionRequirement permissionRequirement2 : set3) {
            SinglePermissionStatus.GrantStatus grantStatus2 = permissionRequirement2.isPermissionGranted(this.context) ? SinglePermissionStatus.GrantStatus.GRANTED : SinglePermissionStatus.GrantStatus.REJECTED;
            String permission2 = permissionRequirement2.permission;
            arrayList4.add(new SinglePermissionStatus(permission2, grantStatus2));
        }
        Set optionalStatuses = CollectionsKt.toSet(arrayList4);
        // Both flags start true, so an empty set counts as fully granted; with no enabled features
        // the result is ALL.
        boolean allRequiredGranted = true;
        Iterator it3 = requiredStatuses.iterator();
        while (it3.hasNext()) {
            if (((SinglePermissionStatus) it3.next()).getStatus() != SinglePermissionStatus.GrantStatus.GRANTED) {
                allRequiredGranted = false;
                break;
            }
        }
        boolean allOptionalGranted = true;
        Iterator it4 = optionalStatuses.iterator();
        while (it4.hasNext()) {
            if (((SinglePermissionStatus) it4.next()).getStatus() != SinglePermissionStatus.GrantStatus.GRANTED) {
                allOptionalGranted = false;
                break;
            }
        }
        // Example: all required GRANTED with one optional REJECTED gives ONLY_REQUIRED, while any
        // required REJECTED gives FAIL whatever the optional ones are.
        PermissionStatus.GlobalPermissionStatus globalStatus = (allRequiredGranted && allOptionalGranted) ? PermissionStatus.GlobalPermissionStatus.ALL : allRequiredGranted ? PermissionStatus.GlobalPermissionStatus.ONLY_REQUIRED : PermissionStatus.GlobalPermissionStatus.FAIL;
        // The returned set lists required statuses first and optional ones after them, without
        // marking which group each came from.
        Set setPlus = SetsKt.plus(requiredStatuses, (Iterable) optionalStatuses);
        return new PermissionStatus(globalStatus, setPlus);
    }
}
