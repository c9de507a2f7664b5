/*
 * On every get() call, reads a set from the sets provider and returns a list filtered from it
 * according to kind. Kind 0 keeps the elements that are TripDetector instances. Any other kind
 * keeps only the TripManager instances whose lifecycle is ManagerLifecycle.TRIP. Nothing is
 * cached, so each call reflects the set's current contents.
 */
package com.raltevo.android.vhbuildertools.lsdkprovider;

import com.raltevo.android.vhbuildertools.coroutines.ColumnRenameSpec;
import com.raltevo.android.vhbuildertools.devicestate.TripDetector;
import com.raltevo.android.vhbuildertools.sync.TripManager;
import com.raltevo.android.vhbuildertools.config2.t4;

import eu.obvavik.lsdk.api.models.ManagerLifecycle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class TripFilterProvider implements com.raltevo.android.vhbuildertools.providers.ScopedProvider {
    public final int kind;
    public final ColumnRenameSpec owner;
    public final com.raltevo.android.vhbuildertools.provider.ValueProvider sets;

    public TripFilterProvider(final ColumnRenameSpec owner, final com.raltevo.android.vhbuildertools.provider.ValueProvider sets, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.sets = sets;
    }

    @Override
    public final Object get() {

        Object result;
        int kind = this.kind;
        ColumnRenameSpec owner = this.owner;
        com.raltevo.android.vhbuildertools.provider.ValueProvider sets = this.sets;
        switch (kind) {
            case 0:
                // The provider must yield a Set; any other type fails here with ClassCastException
                // before owner is checked.
                Set set = (Set) sets.get();
                // getClass() throws NullPointerException for a null owner; otherwise owner plays
                // no part in the result.
                owner.getClass();
                List list = CollectionsKt.filterIsInstance(set, TripDetector.class);
                t4.p(list);
                result = (List) list;
                break;
            default:
                Set set2 = (Set) sets.get();
                owner.getClass();
                Iterable managers = (Iterable) CollectionsKt.filterIsInstance(set2, TripManager.class);
                Collection destination = new ArrayList();

                // Managers are tested in the set's iteration order, and the result keeps that
                // order; an empty set, or one with no TRIP managers, yields an empty list rather
                // than null.
                for (Object element : managers) {
                    if (((TripManager) element).getLifecycle() == ManagerLifecycle.TRIP) {
                        destination.add(element);
                    }
                }

                result = (List) destination;
                break;
        }

        return result;
    }
}
