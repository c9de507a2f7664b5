/*
 * One mutable two-slot holder whose kind, set by each constructor, decides what primary and
 * secondary carry and which methods apply. It serves Room queries over the dependency table (kind
 * 0), key-manager parsing and keyset serialization (kind 12, using a kind 13 byte buffer inside),
 * a field list printed by toString (kind 7), an EditText with its helper (kind 1), color and
 * position arrays (kind 3), ordered policy maps (kind 8) and a start-failure callback pairing a
 * service with a continuation. Methods cast the slots to the types their kind stored, so calling
 * one on a holder of another kind fails with ClassCastException or NullPointerException. No method
 * in the class changes kind.
 */
package com.raltevo.android.vhbuildertools.workstore;

import android.content.res.TypedArray;
import android.database.Cursor;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

import com.raltevo.android.vhbuildertools.composables.HashCombiner;
import com.raltevo.android.vhbuildertools.ac.x0;
import com.raltevo.android.vhbuildertools.h5.h0;
import com.raltevo.android.vhbuildertools.h5.l0;
import com.raltevo.android.vhbuildertools.keyvalue.m1;
import com.raltevo.android.vhbuildertools.keyvalue.n1;
import com.raltevo.android.vhbuildertools.actions.IntegerAction;
import com.raltevo.android.vhbuildertools.lb.c0;
import com.raltevo.android.vhbuildertools.lb.k0;
import com.raltevo.android.vhbuildertools.lb.z;
import com.raltevo.android.vhbuildertools.event.listeners.AllListeners;
import com.raltevo.android.vhbuildertools.event.listeners.EventDispatcher;
import com.raltevo.android.vhbuildertools.event.listeners.ListenerBase;
import com.raltevo.android.vhbuildertools.logs.SdkLogger;
import com.raltevo.android.vhbuildertools.injection.Providers;
import com.raltevo.android.vhbuildertools.scopes.CoroutineScopeHolder;
import com.raltevo.android.vhbuildertools.services.StartableService;
import com.raltevo.android.vhbuildertools.config2.b0;
import com.raltevo.android.vhbuildertools.config2.f8;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class ObjectHolder
    implements b0, com.raltevo.android.vhbuildertools.da.a, com.raltevo.android.vhbuildertools.ed.o,
        com.raltevo.android.vhbuildertools.da.e
{
    // Selects the role of this holder and so how primary and secondary are used.
    public int kind;

    /**
     * Main object of the kind: the Room database for kind 0, the EditText for 1, the color int
     * array for 3, the field list for 7, a TreeMap for 8, the key manager for 12, the object built
     * over the byte buffer for 13 and the dispatcher for 19; it stays null for kind 18.
     */
    public Object primary;

    /**
     * Companion object of the kind: the DatabaseAdapter for kind 0, the position float array for
     * 3, the described instance for 7, the requested primitive class for 12, the raw byte array
     * for 13, the providers for 18 and the scope holder for 19.
     */
    public Object secondary;

    /**
     * Kind 6 starts primary at Boolean.FALSE, kind 8 gets two empty TreeMaps, kind 15 two
     * AtomicIntegers at zero; any other kind leaves both slots null.
     */
    public ObjectHolder(int i, HashCombiner combiner) {
        kind = i;
        if (i != 6) {
            if (i != 8) {
                if (i != 15) {
                    return;
                }
                primary = new AtomicInteger();
                secondary = new AtomicInteger();
                return;
            }
            primary = new TreeMap();
            secondary = new TreeMap();
            return;
        }
        primary = Boolean.FALSE;
    }

    /**
     * Passes secondary as a String key, together with the event, to y on the object in primary,
     * then returns that same object so calls can be chained.
     */
    @Override
    public final com.raltevo.android.vhbuildertools.uc.r b(com.raltevo.android.vhbuildertools.v9.n event) {
        ((com.raltevo.android.vhbuildertools.uc.r) primary).y((String) secondary, event);
        return (com.raltevo.android.vhbuildertools.uc.r) primary;
    }

    /**
     * Both slots must be non-null strings, primary as rolloutId and secondary as variantId; each
     * null one adds its name to the message, so with both null the exception reads "Missing
     * required properties: rolloutId variantId", otherwise an x0 is built from the pair.
     */
    public final x0 build() {
        String missingFields = "";
        if ((String) primary == null) {
            missingFields = missingFields.concat(" rolloutId");
        }
        if ((String) secondary == null) {
            missingFields = missingFields.concat(" variantId");
        }
        if (missingFields.isEmpty()) {
            return new x0((String) primary, (String) secondary);
        }
        throw new IllegalStateException("Missing required properties:".concat(missingFields));
    }

    /**
     * Runs the Callable held in primary; anything the call throws, checked or not, leaves through
     * rethrow unchanged rather than being wrapped.
     */
    @Override
    public final Object h(com.raltevo.android.vhbuildertools.da.j task) {
        try {
            return ((Callable) primary).call();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a new instance of the Class in primary through ed.x.a.b; any Exception is wrapped in
     * a RuntimeException whose message names the class and suggests an InstanceCreator, a
     * TypeAdapter or a no-args constructor.
     */
    @Override
    public final Object p() {
        try {
            return com.raltevo.android.vhbuildertools.ed.x.a.b((Class) primary);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + (Class) primary + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }

    /**
     * General form: stores both values in their slots in argument order under the given kind.
     */
    public ObjectHolder(int i, Object object, Object p2) {
        kind = i;
        primary = object;
        secondary = p2;
    }

    /**
     * Argument order is reversed here: the first value goes to secondary and the second to
     * primary, and the int comes last rather than first.
     */
    public ObjectHolder(Object first, Object second, int i) {
        kind = i;
        secondary = first;
        primary = second;
    }

    /**
     * Kind 19: the dispatcher in primary, the scope holder in secondary.
     */
    public ObjectHolder(EventDispatcher dispatcher, CoroutineScopeHolder scopeHolder) {
        kind = 19;
        primary = dispatcher;
        secondary = scopeHolder;
    }

    /**
     * Kind 7: passes the instance to yb.g.y first, then keeps it in secondary for its simple class
     * name and starts an empty list in primary that appendField fills and toString prints.
     */
    public ObjectHolder(Object instance) {
        kind = 7;
        com.raltevo.android.vhbuildertools.yb.g.y(instance);
        secondary = instance;
        primary = new ArrayList();
    }

    /**
     * Kind 6: primary ends up as group.H and secondary as group.I.
     */
    public ObjectHolder(com.raltevo.android.vhbuildertools.w8.a group) {
        kind = 6;
        primary = Boolean.FALSE;
        com.raltevo.android.vhbuildertools.w8.a defaultGroup = com.raltevo.android.vhbuildertools.w8.a.J;
        primary = group.H;
        secondary = group.I;
    }

    public ObjectHolder(String command) {
        kind = 11;
        primary = command;
    }

    /**
     * Kind 0: the database goes in primary and a DatabaseAdapter built with this holder and the
     * same database in secondary, so both query methods below and the adapter work on one
     * database.
     */
    public ObjectHolder(h0 database) {
        kind = 0;
        primary = database;
        secondary = new DatabaseAdapter(this, database, 0);
    }

    /**
     * Kind 12 accepts cls only if it is a key of the manager's J map or is Void; otherwise it
     * throws IllegalArgumentException naming the manager and class. Void passes here, but
     * createPrimitive later refuses it.
     */
    public ObjectHolder(com.raltevo.android.vhbuildertools.db.h internalKeyManager, Class cls) {
        kind = 12;
        if ((((Map) internalKeyManager.J).keySet().contains(cls)) || Void.class.equals(cls)) {
            primary = internalKeyManager;
            secondary = cls;
            return;
        }
        throw new IllegalArgumentException(String.format("Given internalKeyMananger %s does not support primitive class %s", new Object[]{internalKeyManager.toString(), cls.getName()}));
    }

    /**
     * Kind 1: the EditText in primary and an n4.b built over it in secondary, which
     * wrapKeyListener and applyAttributes reach through its field c.
     */
    public ObjectHolder(EditText editText) {
        kind = 1;
        primary = editText;
        secondary = new com.raltevo.android.vhbuildertools.n4.b(editText);
    }

    /**
     * Kind 3 from lists: copies each color and position into primitive arrays sized by colors.
     * positions needs at least as many entries as colors or get throws IndexOutOfBoundsException,
     * and a null element fails on unboxing.
     */
    public ObjectHolder(ArrayList colors, ArrayList positions) {
        kind = 3;
        int lstSize = colors.size();
        primary = new int[lstSize];
        secondary = new float[lstSize];
        for (int i = 0; i < lstSize; i++) {
            ((int[]) primary)[i] = ((Integer) colors.get(i));
            ((float[]) secondary)[i] = ((Float) positions.get(i));
        }
    }

    /**
     * Two colors placed at positions 0 and 1.
     */
    public ObjectHolder(int color1, int color2) {
        kind = 3;
        primary = new int[]{color1, color2};
        secondary = new float[]{0, 1};
    }

    /**
     * Three colors at positions 0, 0.5 and 1, so the middle color sits halfway.
     */
    public ObjectHolder(int color1, int color2, int color3) {
        kind = 3;
        primary = new int[]{color1, color2, color3};
        secondary = new float[]{0, 0.5f, 1f};
    }

    /**
     * Kind 18: only secondary is set; primary stays null.
     */
    public ObjectHolder(Providers providers) {
        kind = 18;
        secondary = providers;
    }

    public ObjectHolder(Providers providers, int i) {
        this(providers);
    }

    public ObjectHolder(int i, Object ignored) {
        this(i);
    }

    /**
     * Kind 13: allocates a byte array of exactly i bytes in secondary and builds an lb.n over that
     * same array and length in primary; serializeKeyset writes through primary and reads the bytes
     * back from secondary.
     */
    public ObjectHolder(int i) {
        kind = 13;
        byte[] buffer = new byte[i];
        this.secondary = buffer;
        this.primary = new com.raltevo.android.vhbuildertools.lb.n(buffer, i);
    }

    /**
     * Kind 7 only: appends "name=value" using the value's string form, e.g. value 5 and name "id"
     * add "id=5"; entries keep insertion order and duplicates stay.
     */
    public final void appendField(Object value, String name) {
        ((List) primary).add(name + "=" + value);
    }

    /**
     * Requires primary to be an AllListeners that is also an EventDispatcher; either cast fails
     * otherwise.
     */
    public final void forward(ListenerBase other) {
        ((EventDispatcher) ((AllListeners) primary)).addListener(other);
    }

    /**
     * Kind 0: returns the work_spec_id of every dependency row whose prerequisite_id matches, in
     * cursor order, keeping SQL NULLs as null elements; an empty list means no dependents.
     */
    public final ArrayList getDependentWorkIds(String prerequisiteId) {
        l0 query = l0.c(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        // Parameter 1 is bound through V when the id is null and through p otherwise; since "= ?"
        // never matches NULL in SQL, a null id yields an empty list.
        if (prerequisiteId == null) {
            query.V(1);
        } else {
            query.p(1, prerequisiteId);
        }
        ((h0) this.primary).assertNotSuspendingTransaction();
        Cursor cursor = com.raltevo.android.vhbuildertools.m9.g.y((h0) this.primary, query, false);
        try {
            // Presized to the row count so the list does not regrow while reading.
            ArrayList ids = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ids.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return ids;
        } finally {
            // Closing the cursor and calling e() on the query sit in finally, so both run on every
            // path, including when reading throws.
            cursor.close();
            query.e();
        }
    }

    @Override
    public final String toString() {
        // Only kind 7 gets the field listing; every other kind falls back to Object.toString.
        if (this.kind != 7) {
            return super.toString();
        }
        // Output looks like "Foo{id=5, name=x}" for an instance of class Foo after two appendField
        // calls; with no fields it is "Foo{}".
        StringBuilder sb = new StringBuilder(100);
        sb.append(this.secondary.getClass().getSimpleName());
        sb.append('{');
        int size = ((List) primary).size();
        for (int i = 0; i < size; i++) {
            sb.append((String) ((List) this.primary).get(i));
            if (i < size - 1) {
                sb.append(", ");
            }
        }
        sb.append('}');
        return sb.toString();
    }

    /**
     * NumberKeyListener instances come back unchanged; any other listener, null included, goes to
     * l on the k8.h held in field c of the n4.b in secondary, and that result is returned.
     */
    public final KeyListener wrapKeyListener(KeyListener keyListener) {
        return keyListener instanceof NumberKeyListener ? keyListener : ((com.raltevo.android.vhbuildertools.k8.h) ((com.raltevo.android.vhbuildertools.n4.b) this.secondary).c).l(keyListener);
    }

    /**
     * Kind 12: parses the bytes with e on the manager and hands the result to createPrimitive; a
     * k0 becomes a GeneralSecurityException naming the manager's H class.
     */
    public final Object parseProto(com.raltevo.android.vhbuildertools.lb.l serialized) throws GeneralSecurityException {
        try {
            return createPrimitive(((com.raltevo.android.vhbuildertools.db.h) this.primary).e(serialized));
        } catch (k0 e) {
            throw new GeneralSecurityException("Failures parsing proto of type ".concat(((Class) ((com.raltevo.android.vhbuildertools.db.h) this.primary).H).getName()), e);
        }
    }

    /**
     * Kind 0: true only when no dependency of workSpecId points at a workspec whose state is not
     * 2.
     */
    public final boolean hasNoUnfinishedPrerequisites(String workSpecId) {
        boolean result = true;
        // COUNT(*)=0 makes SQLite return 1 or 0; e.g. two prerequisites, one in state 2 and one in
        // state 1, give a count of 1, so the column is 0 and the method returns false.
        l0 query = l0.c(1, "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
        if (workSpecId == null) {
            query.V(1);
        } else {
            query.p(1, workSpecId);
        }
        ((h0) this.primary).assertNotSuspendingTransaction();
        Cursor cursor = com.raltevo.android.vhbuildertools.m9.g.y((h0) this.primary, query, false);
        try {
            // With no row at all the answer is false.
            if (!cursor.moveToFirst()) {
                return false;
            }
            if (cursor.getInt(0) == 0) {
                result = false;
            }
            return result;
        } finally {
            cursor.close();
            query.e();
        }
    }

    /**
     * Logs an IllegalStateException "<name> start failed" wrapping exc through the service's
     * config, then resumes the continuation in secondary with the failure, so logging happens
     * before resumption.
     */
    @Override
    public final void i(Exception exc) {
        SdkLogger.error$default(((StartableService) this.primary).config, new IllegalStateException(HashCombiner.concat(new StringBuilder(), ((StartableService) this.primary).name, " start failed"), exc), null, 0, 30);
        Continuation continuation = (Continuation) this.secondary;
        // Result is an inline class, so the failure value is passed on as it is.
        continuation.resumeWith(ResultKt.createFailure(exc));
    }

    /**
     * Kind 1: the flag defaults to true and is read from index 14 of the styled array only when
     * present; the array is recycled in finally even if reading fails, then the flag goes to p on
     * the k8.h inside secondary.
     */
    public final void applyAttributes(AttributeSet attributeSet, int i) {
        boolean z = true;
        TypedArray typedArray = ((EditText) this.primary).getContext().obtainStyledAttributes(attributeSet, com.raltevo.android.vhbuildertools.g.a.g, i, 0);
        try {
            if (typedArray.hasValue(14)) {
                z = typedArray.getBoolean(14, true);
            }
        } finally {
            typedArray.recycle();
        }
        ((com.raltevo.android.vhbuildertools.k8.h) ((com.raltevo.android.vhbuildertools.n4.b) this.secondary).c).p(z);
    }

    /**
     * Kind 12: parses serializedKey through the t3.g in a g9.b built from the manager's c(), calls
     * n on the parsed key, derives keyProto with g, and builds an n1 from the manager's a()
     * string, keyProto's bytes and the manager's d() material type. A k0 becomes
     * GeneralSecurityException "Unexpected proto".
     */
    public final n1 serializeKeyset(com.raltevo.android.vhbuildertools.lb.l serializedKey) throws GeneralSecurityException {
        try {
            com.raltevo.android.vhbuildertools.g9.b wrapper = new com.raltevo.android.vhbuildertools.g9.b(((com.raltevo.android.vhbuildertools.db.h) this.primary).c(), 15);
            c0 parsedKey = ((com.raltevo.android.vhbuildertools.t3.g) wrapper.I).m(serializedKey);
            ((com.raltevo.android.vhbuildertools.t3.g) wrapper.I).n(parsedKey);
            c0 keyProto = ((com.raltevo.android.vhbuildertools.t3.g) wrapper.I).g(parsedKey);
            z builder = n1.w();
            String keyData = ((com.raltevo.android.vhbuildertools.db.h) this.primary).a();
            // c() is called on the builder before each of the three setters on builder.I.
            builder.c();
            n1.p((n1) builder.I, keyData);
            com.raltevo.android.vhbuildertools.lb.k data;
            try {
                int serializedSize = keyProto.a();
                // A kind 13 holder gives a buffer of exactly serializedSize bytes; after writing,
                // unless fields c and d_3 of primary are equal the check throws, so the byte array
                // is wrapped only when it passes.
                ObjectHolder output = new ObjectHolder(serializedSize, (Object) null);
                keyProto.e((com.raltevo.android.vhbuildertools.lb.n) output.primary);
                com.raltevo.android.vhbuildertools.lb.n stream = (com.raltevo.android.vhbuildertools.lb.n) output.primary;
                if (stream.c - stream.d_3 != 0) {
                    throw new IllegalStateException("Did not write as much data as expected.");
                }
                data = new com.raltevo.android.vhbuildertools.lb.k((byte[]) output.secondary);
            } catch (IOException e) {
                throw new RuntimeException(keyProto.c("ByteString"), e);
            }

            builder.c();
            n1.q((n1) builder.I, data);
            m1 materialType = ((com.raltevo.android.vhbuildertools.db.h) this.primary).d();

            builder.c();
            n1.r((n1) builder.I, materialType);
            return (n1) builder.a();
        } catch (k0 e) {
            throw new GeneralSecurityException("Unexpected proto", e);
        }
    }

    /**
     * Void is refused with a GeneralSecurityException; for any other class, f is called on the
     * primitive before b builds the result for the class in secondary.
     */
    public final Object createPrimitive(com.raltevo.android.vhbuildertools.lb.b primitive) throws GeneralSecurityException {
        if (!Void.class.equals((Class<Object>) this.secondary)) {
            ((com.raltevo.android.vhbuildertools.db.h) this.primary).f(primitive);
            return ((com.raltevo.android.vhbuildertools.db.h) this.primary).b(primitive, (Class<Object>) this.secondary);
        }
        throw new GeneralSecurityException("Cannot create a primitive for Void");
    }

    /**
     * Kind 8: runs each entry of primary in ascending key order, passing the target and a
     * one-element list holding integerAction wrapped in f8. Before each call integerAction.c is
     * cloned; when the result is not a v9.g (outcome -1) or y1 maps it to 2, c is put back to that
     * clone, undoing the call's changes. Entries of secondary then run in key order with no
     * restore.
     */
    public final void applyPolicies(com.raltevo.android.vhbuildertools.uc.r target, IntegerAction integerAction) {
        f8 wrapped = new f8(integerAction);
        for (Integer key : (Set<Integer>) ((TreeMap) this.primary).keySet()) {
            com.raltevo.android.vhbuildertools.v9.c savedValue = (com.raltevo.android.vhbuildertools.v9.c) ((com.raltevo.android.vhbuildertools.v9.c) integerAction.c).clone();
            com.raltevo.android.vhbuildertools.v9.n callResult = ((com.raltevo.android.vhbuildertools.v9.o) ((TreeMap) this.primary).get(key)).a(target, Collections.singletonList(wrapped));
            // E.g. a v9.g result whose o() maps through y1 to 1 keeps its changes, while any
            // result that is not a v9.g always restores.
            int outcome = callResult instanceof com.raltevo.android.vhbuildertools.v9.g ? com.raltevo.android.vhbuildertools.w5.k0.y1(callResult.o()) : -1;
            if (outcome == 2 || outcome == -1) {
                integerAction.c = savedValue;
            }
        }
        for (Integer key : (Set<Integer>) ((TreeMap) this.secondary).keySet()) {
            com.raltevo.android.vhbuildertools.v9.n callResult2 = ((com.raltevo.android.vhbuildertools.v9.o) ((TreeMap) this.secondary).get(key)).a(target, Collections.singletonList(wrapped));
            if (callResult2 instanceof com.raltevo.android.vhbuildertools.v9.g) {
                com.raltevo.android.vhbuildertools.w5.k0.y1(callResult2.o());
            }
        }
    }

    // Throws the given throwable unchanged, even if it is a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
