/*
 * Bundles many background jobs into one Callable: the kind fixed at construction picks the branch
 * call() runs, owner is the object that branch works on and argument is its input. Most kinds do
 * database work through DAO objects. They insert one model inside a transaction, set sync_firehose
 * to 1 for a list of ids, run a pooled one-parameter statement, or read cursor rows into Lsdk
 * model objects. Other kinds lower thread priority and flush binder commands, pass queued items to
 * an AdobeCallbackWithError, build a consent Bundle or app instance id for measurement, or delete
 * or send cached crash reports. The longer branches live in helper methods that switch on kind
 * again, so a helper called directly with another kind falls into its own default branch.
 */
package com.raltevo.android.vhbuildertools.tasks3;

import android.database.Cursor;
import android.os.Binder;
import android.os.Bundle;
import android.util.Log;

import com.adobe.marketing.mobile.AdobeCallbackWithError;
import com.adobe.marketing.mobile.AdobeError;
import com.raltevo.android.vhbuildertools.da.q;
import com.raltevo.android.vhbuildertools.workstore.l;
import com.raltevo.android.vhbuildertools.workstore.u;
import com.raltevo.android.vhbuildertools.h5.h0;
import com.raltevo.android.vhbuildertools.h5.l0;
import com.raltevo.android.vhbuildertools.h5.p0;
import com.raltevo.android.vhbuildertools.database.CrashDao;
import com.raltevo.android.vhbuildertools.lsdkdb.CrashEnrichmentDao;
import com.raltevo.android.vhbuildertools.lsdkdb.DistractionDao;
import com.raltevo.android.vhbuildertools.database.EventDao;
import com.raltevo.android.vhbuildertools.lsdkdb.FeedbackDao;
import com.raltevo.android.vhbuildertools.lsdkdb.LogMessageDao;
import com.raltevo.android.vhbuildertools.lsdkdb.RecordDao;
import com.raltevo.android.vhbuildertools.lsdkdb.SensorEventDao;
import com.raltevo.android.vhbuildertools.lsdkdb.TagInfoDao;
import com.raltevo.android.vhbuildertools.v1.d1;
import com.raltevo.android.vhbuildertools.v5.m0;
import com.raltevo.android.vhbuildertools.v5.z;
import com.raltevo.android.vhbuildertools.v6.k;
import com.raltevo.android.vhbuildertools.config2.v8;
import com.raltevo.android.vhbuildertools.w5.n0;
import com.raltevo.android.vhbuildertools.tasks3.a;
import com.raltevo.android.vhbuildertools.yb.n;
import com.raltevo.android.vhbuildertools.yb.t;
import com.raltevo.android.vhbuildertools.measurement.a7;
import com.raltevo.android.vhbuildertools.measurement.b7;
import com.raltevo.android.vhbuildertools.measurement.f5;
import com.raltevo.android.vhbuildertools.measurement.f7;
import com.raltevo.android.vhbuildertools.measurement.g5;
import com.raltevo.android.vhbuildertools.measurement.g7;
import com.raltevo.android.vhbuildertools.measurement.l4;
import com.raltevo.android.vhbuildertools.measurement.w4;

import eu.obvavik.lsdk.api.models.LsdkCrash;
import eu.obvavik.lsdk.api.models.LsdkCrashEnrichment;
import eu.obvavik.lsdk.api.models.LsdkDistraction;
import eu.obvavik.lsdk.api.models.LsdkEvent;
import eu.obvavik.lsdk.api.models.LsdkFeedback;
import eu.obvavik.lsdk.api.models.LsdkFeedbackType;
import eu.obvavik.lsdk.api.models.LsdkLogMessage;
import eu.obvavik.lsdk.api.models.LsdkTagInfo;
import eu.obvavik.lsdk.api.models.dto.sync.sensor.LsdkSensorEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * call() returns Object, so callers cast per kind: null for 0, 6 and 8; an ArrayList for 1 and 11;
 * Unit for 2, 10, 13, 16, 17, 18, 22, 24, 25, 27 and the default; the Integer from s() for 14, 15,
 * 19, 23 and 26; a q for 7 and 9; a z9.i for 3; an Integer, LsdkFeedback or LsdkTagInfo that may
 * be null for 12, 20 and 21.
 */
public final class BackgroundTask implements Callable {
    // Selects which of the bundled tasks call() runs.
    public final int kind;
    /**
     * Cast to the object each kind works on, such as a DAO, a w4, an a7, an l, an n or a yb.q; for
     * kind 2 it holds the String passed to that constructor and call() does not read it directly.
     */
    public final Object owner;
    /**
     * Per-kind input such as a model to insert, a key, a List of ids, a Runnable, a Boolean or the
     * l0 passed with the database to get a cursor; the kind-0 constructor leaves it null.
     */
    public Object argument;

    /**
     * Kind 0 only needs the a instance, so argument stays null.
     */
    public BackgroundTask(a task) {
        kind = 0;
        owner = task;
    }

    /**
     * Kind 2 keeps the v6.f request in argument and the string in owner, the reverse of the other
     * kinds' owner/argument roles.
     */
    public BackgroundTask(com.raltevo.android.vhbuildertools.v6.f request, String s) {
        kind = 2;
        argument = request;
        owner = s;
    }

    /**
     * For kind 1, call() reads through the l0 in argument but does not call e() on it, unlike
     * kinds 11, 12, 20 and 21; that call happens here instead, only when the collector finalizes
     * this object. Every other kind defers to Object.finalize.
     */
    @Override
    public final void finalize() throws Throwable {
        switch (kind) {
            case 1:
                ((l0) argument).e();
                return;
            default:
                super.finalize();
                return;
        }
    }

    /**
     * Each call runs exactly one branch chosen by kind; a kind whose owner or argument has a
     * different type fails with ClassCastException at the first cast.
     */
    @Override
    public final Object call() {
        // Locals shared by several branches are declared once here; result stays null unless a
        // branch assigns it, which is the value kinds 5, 12 and 20 return when nothing is found.
        boolean adPersonalizationDenied = false;
        String feedbackUuid = null;
        Bundle consentBundle = null;
        Object result = null;
        // Statement placeholders are numbered from 1; only kinds 14 and 19 advance this counter,
        // and since one call runs one branch it always starts at 1.
        int bindIndex = 1;
        Object receiver = owner;
        switch (kind) {
            case 0:
                {
                    a task = (a) receiver;
                    // L is set before any work, so it is already true on both the success path and
                    // the failure path.
                    task.L.set(true);
                    try {
                        // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND, so N.c() runs on a
                        // thread lowered below default priority.
                        android.os.Process.setThreadPriority(10);
                        task.N.c();
                        // Binder.flushPendingCommands pushes binder commands queued by this thread
                        // to the driver before the thread moves on.
                        Binder.flushPendingCommands();
                    } catch (Throwable error) {
                        // On failure K is set, the same Throwable is rethrown unchanged and the
                        // finally still calls a(null), so a(null) runs once whichever way the work
                        // ends.
                        try {
                            ((a) receiver).K.set(true);
                            throw error;
                        } finally {
                            task.a(null);
                        }
                    }
                    // Reached only when the try finished; the failure path has already called
                    // a(null) and left by rethrowing.
                    task.a(null);
                    return null;
                }
            case 1:
                {
                    // The database a_3 is both the transaction target and the source of the
                    // cursor, so the row reads and whatever b and a do with the maps all run
                    // inside one transaction.
                    h0 database = ((u) receiver).a_3;
                    database.beginTransaction();
                    ArrayList workInfos;
                    try {
                        // This cursor read passes true as the third argument to m9.g.y, where the
                        // other cursor reads in this class pass false.
                        Cursor cursor = com.raltevo.android.vhbuildertools.m9.g.y(((u) receiver).a_3, (l0) argument, true);
                        try {
                            // First pass creates one empty list per distinct column-0 value in
                            // each map. Rows with ids A, A, B give both maps the keys A and B, and
                            // b and a see every key before any row is built.
                            HashMap tagsById = new HashMap<>();
                            HashMap progressById = new HashMap<>();
                            while (cursor.moveToNext()) {
                                String tagKey = cursor.getString(0);
                                // The null check keeps the existing list when column 0 repeats, so
                                // duplicate ids share one list instead of replacing it.
                                if ((ArrayList) tagsById.get(tagKey) == null) {
                                    tagsById.put(tagKey, new ArrayList<>());
                                }
                                String progressKey = cursor.getString(0);
                                if ((ArrayList) progressById.get(progressKey) == null) {
                                    progressById.put(progressKey, new ArrayList<>());
                                }
                            }
                            // Rewinds to before the first row so the second moveToNext loop starts
                            // again at row 0; without it the second pass would see no rows.
                            cursor.moveToPosition(-1);
                            ((u) receiver).b(tagsById);
                            ((u) receiver).a(progressById);
                            // Presized to the row count because each row adds exactly one entry.
                            int count = cursor.getCount();
                            workInfos = new ArrayList<>(count);
                            while (cursor.moveToNext()) {
                                // Column positions are fixed rather than looked up by name: 0 id,
                                // 1 state code, 2 output blob, 3 and 4 counts, 5 to 12 constraint
                                // fields, 13 to 21 scheduling values. Any change to the cursor's
                                // column order must be matched here.
                                String id = cursor.isNull(0) ? null : cursor.getString(0);
                                m0 state = com.raltevo.android.vhbuildertools.yb.g.f0(cursor.getInt(1));
                                com.raltevo.android.vhbuildertools.v5.i output = com.raltevo.android.vhbuildertools.v5.i.a(cursor.isNull(2)
                                        ? null : cursor.getBlob(2));
                                int runAttemptCount = cursor.getInt(3);
                                int generation = cursor.getInt(4);
                                long initialDelay = cursor.getLong(13);
                                long intervalDuration = cursor.getLong(14);
                                long flexDuration = cursor.getLong(15);
                                com.raltevo.android.vhbuildertools.v5.a backoffPolicy = com.raltevo.android.vhbuildertools.yb.g.c0(cursor.getInt(16));
                                long backoffDelay = cursor.getLong(17);
                                long lastEnqueueTime = cursor.getLong(18);
                                int periodCount = cursor.getInt(19);
                                long nextScheduleTimeOverride = cursor.getLong(20);
                                int stopReason = cursor.getInt(21);
                                z networkType = com.raltevo.android.vhbuildertools.yb.g.d0(cursor.getInt(5));
                                // Columns 6 to 9 hold integers where any non-zero value counts as
                                // true and 0 as false.
                                boolean requiresCharging = cursor.getInt(6) != 0;
                                boolean requiresDeviceIdle = cursor.getInt(7) != 0;
                                boolean requiresBatteryNotLow = cursor.getInt(8) != 0;
                                boolean requiresStorageNotLow = cursor.getInt(9) != 0;
                                long contentTriggerUpdateDelay = cursor.getLong(10);
                                long contentTriggerMaxDelay = cursor.getLong(11);
                                LinkedHashSet triggers = com.raltevo.android.vhbuildertools.yb.g.k(cursor.isNull(12) ? null
                                        : cursor.getBlob(12));
                                // Columns 5 to 12 are grouped into one v5.e constraints value
                                // before the row object is built.
                                com.raltevo.android.vhbuildertools.v5.e constraints = new com.raltevo.android.vhbuildertools.v5.e(networkType,
                                        requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow,
                                        contentTriggerUpdateDelay, contentTriggerMaxDelay, triggers);
                                // An id with no list in a map gets a fresh empty list, so tags and
                                // progress are never null in the result.
                                ArrayList tags = (ArrayList) tagsById.get(cursor.getString(0));
                                if (tags == null) {
                                    tags = new ArrayList<>();
                                }
                                ArrayList progress = (ArrayList) progressById.get(cursor.getString(0));
                                if (progress == null) {
                                    progress = new ArrayList<>();
                                }
                                // Arguments follow the e6.q constructor's order, not the column
                                // order: initialDelay from column 13 comes before runAttemptCount
                                // from column 3.
                                workInfos.add(new com.raltevo.android.vhbuildertools.e6.q(id, state, output, initialDelay,
                                        intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy,
                                        backoffDelay, lastEnqueueTime, periodCount, generation, nextScheduleTimeOverride,
                                        stopReason, tags, progress));
                            }
                            ((u) receiver).a_3.setTransactionSuccessful();
                        } finally {
                            // The cursor closes before the transaction ends, whether or not
                            // building a row threw.
                            cursor.close();
                        }
                    } finally {
                        // endTransaction runs even when reading throws; setTransactionSuccessful
                        // is reached only after the whole list is built.
                        database.endTransaction();
                    }
                    return workInfos;
                }
            case 2:
                {
                    // The v6.f in argument supplies two things: its K field holds the queue of
                    // pending items and its L field the callback invoked below.
                    ConcurrentLinkedQueue pending = ((com.raltevo.android.vhbuildertools.v6.i) ((com.raltevo.android.vhbuildertools.v6.f) argument).K).d_3;
                    com.raltevo.android.vhbuildertools.w1.m0 collector = new com.raltevo.android.vhbuildertools.w1.m0(this,
                            14);
                    ArrayList collected = new ArrayList<>();
                    // CollectionsKt.m is given the pending queue and a k built from the empty
                    // collected list and the collector, which itself holds this task.
                    CollectionsKt.m(pending, new k(collected, 0, collector));
                    // After the queue pass the callback receives AdobeError.K; an Exception it
                    // throws is logged under MobileCore/EventHub and not propagated, so the task
                    // still returns Unit.
                    try {
                        ((AdobeCallbackWithError) ((com.raltevo.android.vhbuildertools.v6.f) argument).L).a(AdobeError.K);
                    } catch (Exception e) {
                        com.raltevo.android.vhbuildertools.d7.o.a("MobileCore", "EventHub",
                                "Exception thrown from ResponseListener - " + e);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    w4 measurementHolder = (w4) receiver;
                    // T() is called on the service before appId is read, then b().s() and U() run
                    // before any consent data is touched.
                    measurementHolder.c.T();
                    String appId = ((g7) argument).H;
                    a7 measurementService = measurementHolder.c;
                    measurementService.b().s();
                    measurementService.U();
                    v8.a();
                    l4 settingsStore = measurementService.H;
                    a7.q(settingsStore);
                    // When H(appId) is null no bundle is built and the returned z9.i wraps null;
                    // otherwise the bundle is filled in three layers.
                    if (settingsStore.H(appId) != null) {
                        consentBundle = new Bundle();
                        g5 consentSettings = measurementService.D(appId);
                        // Layer one converts the settings from D(appId): a true entry becomes
                        // "granted", a false one "denied", and a null entry is left out. Keys come
                        // from each f5's zze field.
                        Bundle storedConsent = new Bundle();
                        for (Object item : consentSettings.a.entrySet()) {
                            Map.Entry entry = (Map.Entry) item;
                            Boolean value = (Boolean) entry.getValue();
                            if (value != null) {
                                storedConsent.putString(((f5) entry.getKey()).zze,
                                        value.booleanValue() ? "granted" : "denied");
                            }
                        }
                        // putAll copies layer one in; later layers write the same keys, so their
                        // values replace these.
                        consentBundle.putAll(storedConsent);
                        // Layer two asks c for a combined result from appId, L(appId), the stored
                        // settings and a new j7.i(5); the e map of that result is converted the
                        // same way as layer one.
                        com.raltevo.android.vhbuildertools.z9.n consentResult = measurementService.c(appId,
                                measurementService.L(appId), consentSettings,
                                new com.raltevo.android.vhbuildertools.j7.i(5));
                        Bundle effectiveConsent = new Bundle();
                        for (Object item : consentResult.e.entrySet()) {
                            Map.Entry entry = (Map.Entry) item;
                            Boolean value = (Boolean) entry.getValue();
                            if (value != null) {
                                effectiveConsent.putString(((f5) entry.getKey()).zze,
                                        value.booleanValue() ? "granted" : "denied");
                            }
                        }
                        // Optional extras from the same result are added only when present: c as
                        // the text "true" or "false" under is_dma_region, and d under
                        // cps_display_str.
                        Boolean dmaRegion = consentResult.c;
                        if (dmaRegion != null) {
                            effectiveConsent.putString("is_dma_region", dmaRegion.toString());
                        }
                        String cpsDisplay = consentResult.d;
                        if (cpsDisplay != null) {
                            effectiveConsent.putString("cps_display_str", cpsDisplay);
                        }
                        // Overlay order matters: if a key is "denied" in layer one and "granted"
                        // in layer two, the bundle ends with "granted".
                        consentBundle.putAll(effectiveConsent);
                        // Layer three sets ad_personalization alone. b0(appId) true forces denied;
                        // otherwise a stored "_npa" entry decides; without that entry, denied
                        // follows when I(appId, AD_PERSONALIZATION) is false.
                        b7 policyStore = measurementService.N;
                        a7.q(policyStore);
                        if (!policyStore.b0(appId)) {
                            com.raltevo.android.vhbuildertools.z9.j eventStore = measurementService.J;
                            a7.q(eventStore);
                            f7 npaEntry = eventStore.i0(appId, "_npa");
                            if (npaEntry != null) {
                                // equals compares e with a boxed Long 1. An entry whose e is 1
                                // gives denied, and 0 or any other value gives granted.
                                adPersonalizationDenied = npaEntry.e.equals(1L);
                            } else if (!settingsStore.I(appId, f5.AD_PERSONALIZATION)) {
                                adPersonalizationDenied = true;
                            }
                        } else {
                            adPersonalizationDenied = true;
                        }
                        // putString replaces any earlier value under this key, so this decision is
                        // the one the bundle ends with.
                        consentBundle.putString("ad_personalization", adPersonalizationDenied ? "denied" : "granted");
                    }
                    return new com.raltevo.android.vhbuildertools.z9.i(consentBundle);
                }
            case 4:
                {
                    w4 measurementHolder = (w4) receiver;
                    // T() runs first as in kind 3; the string argument is then handed to m0 on the
                    // J store and its result is returned unchanged.
                    measurementHolder.c.T();
                    com.raltevo.android.vhbuildertools.z9.j eventStore = measurementHolder.c.J;
                    a7.q(eventStore);
                    return eventStore.m0((String) argument);
                }
            case 5:
                {
                    a7 measurementService = (a7) receiver;
                    String appId = ((g7) argument).H;
                    com.raltevo.android.vhbuildertools.yb.g.y(appId);
                    // Both checks must pass: l() on D(appId), and l() on g5.b(100, c0) built from
                    // the request's c0 field. If either fails, the message goes through d().V and
                    // null is returned.
                    if (measurementService.D(appId).l() && g5.b(100, ((g7) argument).c0).l()) {
                        result = measurementService.e((g7) argument).K();
                    } else {
                        measurementService.d().V.c("Analytics storage consent denied. Returning null app instance id");
                    }
                    return result;
                }
            // Kinds 6 and 8 share runAction and kinds 7 and 9 share createTask; each helper
            // switches on kind again to choose its own work.
            case 6:
                runAction();
                return null;
            case 7:
                return createTask();
            case 8:
                runAction();
                return null;
            case 9:
                return createTask();
            case 10:
                {
                    CrashEnrichmentDao enrichmentDao = (CrashEnrichmentDao) receiver;
                    // acquire hands out a pooled statement that must go back through release,
                    // which the outer finally does even if executing throws.
                    p0 statementPool = enrichmentDao.keyedStatement;
                    com.raltevo.android.vhbuildertools.m5.i statement = statementPool.acquire();
                    String key = (String) argument;
                    // Parameter 1 is the only one bound: a null key goes through V(1) and any
                    // other key through p(1, key).
                    if (key == null) {
                        statement.V(1);
                    } else {
                        statement.p(1, key);
                    }
                    Unit unit;
                    // The transaction nests inside the release block, so the transaction ends
                    // first and only then does the statement return to the pool.
                    try {
                        enrichmentDao.database.beginTransaction();
                        try {
                            statement.s();
                            enrichmentDao.database.setTransactionSuccessful();
                            // Unit is assigned only after s() succeeds; the result of s() is
                            // dropped here, unlike kind 15, which returns it.
                            unit = Unit.INSTANCE;
                        } finally {
                            enrichmentDao.database.endTransaction();
                        }
                    } finally {
                        statementPool.release(statement);
                    }
                    return unit;
                }
            case 11:
                {
                    // Reads every row into an LsdkCrashEnrichment; an empty cursor gives an empty
                    // list, never null.
                    Cursor cursor = com.raltevo.android.vhbuildertools.m9.g.y(((CrashEnrichmentDao) receiver).database,
                            (l0) argument, false);
                    ArrayList enrichments;
                    try {
                        // Column indexes are resolved by name once before the loop, so this read
                        // does not depend on column order.
                        int sensorEventIdIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "sensorEventId");
                        int enrichmentIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "enrichment");
                        int appVersionIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "app_version");
                        int lsdkVersionIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "lsdk_version");
                        int syncFirehoseIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "sync_firehose");
                        int tripUuidIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "trip_uuid");
                        int tsIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "ts");
                        int count = cursor.getCount();
                        enrichments = new ArrayList<>(count);
                        while (cursor.moveToNext()) {
                            // Text columns map SQL NULL to null; sync_firehose and ts are read
                            // straight as numbers.
                            String sensorEventId = cursor.isNull(sensorEventIdIndex) ? null : cursor.getString(sensorEventIdIndex);
                            String enrichment = cursor.isNull(enrichmentIndex) ? null : cursor.getString(enrichmentIndex);
                            String appVersion = cursor.isNull(appVersionIndex) ? null : cursor.getString(appVersionIndex);
                            String lsdkVersion = cursor.isNull(lsdkVersionIndex) ? null : cursor.getString(lsdkVersionIndex);
                            int syncFirehose = cursor.getInt(syncFirehoseIndex);
                            String tripUuid = cursor.isNull(tripUuidIndex) ? null : cursor.getString(tripUuidIndex);
                            long ts = cursor.getLong(tsIndex);
                            enrichments.add(new LsdkCrashEnrichment(sensorEventId, enrichment, appVersion, lsdkVersion,
                                    syncFirehose, tripUuid, ts));
                        }
                    } finally {
                        // The cursor is closed and then e() is called on argument in the finally,
                        // whether or not a row failed to convert.
                        cursor.close();
                        ((l0) argument).e();
                    }
                    return enrichments;
                }
            case 12:
                {
                    Cursor cursor = com.raltevo.android.vhbuildertools.m9.g.y(((SensorEventDao) receiver).database,
                            (l0) argument, false);
                    try {
                        // Returns column 0 of the first row as an Integer. With no rows, or NULL
                        // in that column, the still-null result is returned; a first row holding 5
                        // returns 5.
                        return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : result;
                    } finally {
                        cursor.close();
                        ((l0) argument).e();
                    }
                }
            case 13:
                {
                    EventDao eventDao = (EventDao) receiver;
                    h0 database = eventDao.database;
                    // beginTransaction sits outside the try, so endTransaction in the finally only
                    // runs once a transaction was opened; setTransactionSuccessful is skipped if
                    // insert throws.
                    database.beginTransaction();
                    try {
                        eventDao.insertAdapter.insert((LsdkEvent) argument);
                        eventDao.database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                }
            case 14:
                {
                    StringBuilder sb = new StringBuilder();
                    // The SQL text is built per call because the IN list length depends on the
                    // list size; yb.g.g receives that size and sb between the two fragments.
                    sb.append("UPDATE lsdk_sensor_events SET sync_firehose = 1 WHERE uuid IN(");
                    com.raltevo.android.vhbuildertools.yb.g.g(((List) argument).size(), sb);
                    // The trailing sync_firehose = 0 condition leaves rows already at 1 out of the
                    // match, so a repeated call with the same uuids matches nothing the second
                    // time.
                    sb.append(") and sync_firehose = 0");
                    String sql = sb.toString();
                    SensorEventDao sensorEventDao = (SensorEventDao) receiver;
                    // A fresh statement is compiled instead of a pooled one because the SQL text
                    // changes with the list size.
                    com.raltevo.android.vhbuildertools.m5.i statement = sensorEventDao.database.compileStatement(sql);
                    // Binds in list order from 1. For [u1, null, u3], u1 goes to 1, V(2) handles
                    // the null and u3 goes to 3, so the number of bound parameters equals the size
                    // passed to yb.g.g.
                    for (String uuid : (List<String>) argument) {
                        if (uuid == null) {
                            statement.V(bindIndex);
                        } else {
                            statement.p(bindIndex, uuid);
                        }
                        bindIndex++;
                    }
                    h0 database = sensorEventDao.database;
                    database.beginTransaction();
                    Integer updated;
                    try {
                        // Binding is done before the transaction opens; only executing the
                        // statement runs inside it.
                        updated = statement.s();
                        sensorEventDao.database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return updated;
                }
            case 15:
                {
                    // Same pooled one-key pattern as kind 10, against EventDao, but the Integer
                    // from s() is kept and returned.
                    EventDao eventDao = (EventDao) receiver;
                    p0 statementPool = eventDao.keyedStatement;
                    com.raltevo.android.vhbuildertools.m5.i statement = statementPool.acquire();
                    String key = (String) argument;
                    if (key == null) {
                        statement.V(1);
                    } else {
                        statement.p(1, key);
                    }
                    Integer updated;
                    try {
                        eventDao.database.beginTransaction();
                        try {
                            updated = statement.s();
                            eventDao.database.setTransactionSuccessful();
                        } finally {
                            eventDao.database.endTransaction();
                        }
                    } finally {
                        statementPool.release(statement);
                    }
                    return updated;
                }
            case 16:
                {
                    // Same pooled one-key pattern as kind 10, for RecordDao; returns Unit and
                    // drops the result of s().
                    RecordDao recordDao = (RecordDao) receiver;
                    p0 statementPool = recordDao.keyedStatement;
                    com.raltevo.android.vhbuildertools.m5.i statement = statementPool.acquire();
                    String key = (String) argument;
                    if (key == null) {
                        statement.V(1);
                    } else {
                        statement.p(1, key);
                    }
                    Unit unit;
                    try {
                        recordDao.database.beginTransaction();
                        try {
                            statement.s();
                            recordDao.database.setTransactionSuccessful();
                            unit = Unit.INSTANCE;
                        } finally {
                            recordDao.database.endTransaction();
                        }
                    } finally {
                        statementPool.release(statement);
                    }
                    return unit;
                }
            case 17:
                {
                    // Inserts one LsdkFeedback inside a transaction, following the same begin,
                    // mark-successful, end order as kind 13.
                    FeedbackDao feedbackDao = (FeedbackDao) receiver;
                    h0 database = feedbackDao.database;
                    database.beginTransaction();
                    try {
                        feedbackDao.insertAdapter.insert((LsdkFeedback) argument);
                        feedbackDao.database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                }
            case 18:
                {
                    // Same pooled one-key pattern as kind 10, for TagInfoDao.
                    TagInfoDao tagInfoDao = (TagInfoDao) receiver;
                    p0 statementPool = tagInfoDao.keyedStatement;
                    com.raltevo.android.vhbuildertools.m5.i statement = statementPool.acquire();
                    String key = (String) argument;
                    if (key == null) {
                        statement.V(1);
                    } else {
                        statement.p(1, key);
                    }
                    Unit unit;
                    try {
                        tagInfoDao.database.beginTransaction();
                        try {
                            statement.s();
                            tagInfoDao.database.setTransactionSuccessful();
                            unit = Unit.INSTANCE;
                        } finally {
                            tagInfoDao.database.endTransaction();
                        }
                    } finally {
                        statementPool.release(statement);
                    }
                    return unit;
                }
            case 19:
                {
                    // Same update-by-list pattern as kind 14, against lsdk_crashes; the list must
                    // hold one uuid per placeholder.
                    StringBuilder sb = new StringBuilder();
                    sb.append("UPDATE lsdk_crashes SET sync_firehose = 1 WHERE uuid IN(");
                    com.raltevo.android.vhbuildertools.yb.g.g(((List) argument).size(), sb);
                    sb.append(") and sync_firehose = 0");
                    String sql = sb.toString();
                    CrashDao crashDao = (CrashDao) receiver;
                    com.raltevo.android.vhbuildertools.m5.i statement = crashDao.database.compileStatement(sql);
                    for (String uuid : (List<String>) argument) {
                        if (uuid == null) {
                            statement.V(bindIndex);
                        } else {
                            statement.p(bindIndex, uuid);
                        }
                        bindIndex++;
                    }
                    h0 database = crashDao.database;
                    database.beginTransaction();
                    Integer updated;
                    try {
                        updated = statement.s();
                        crashDao.database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return updated;
                }
            case 20:
                {
                    // Only the first row is read; with no rows, result stays null and is returned.
                    Cursor cursor = com.raltevo.android.vhbuildertools.m9.g.y(((FeedbackDao) receiver).database, (l0) argument, false);
                    try {
                        // Column indexes are resolved by name before moving the cursor, so the
                        // column order does not matter.
                        int datetimeIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "feedback_datetime");
                        int typeIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "feedback_type");
                        int valueIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "feedback_value");
                        int extraIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "feedback_extra");
                        int tripUuidIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "trip_uuid");
                        int lsdkVersionIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "lsdk_version");
                        int appVersionIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "app_version");
                        int uuidIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "uuid");
                        int syncIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "sync");
                        if (cursor.moveToFirst()) {
                            long datetime = cursor.getLong(datetimeIndex);
                            String typeName = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                            LsdkFeedbackType type;
                            // Enum.valueOf throws for an unknown name and NullPointerException for
                            // a null one. Either is logged through Timber wrapped in
                            // IllegalStateException and the field becomes null, so one bad stored
                            // value does not stop the read.
                            try {
                                type = LsdkFeedbackType.valueOf(typeName);
                            } catch (Throwable error) {
                                timber.log.Timber.e(new IllegalStateException(error));
                                type = null;
                            }
                            String valueName = cursor.isNull(valueIndex) ? null : cursor.getString(valueIndex);
                            LsdkFeedbackType value;
                            try {
                                // feedback_value is parsed with the same LsdkFeedbackType enum as
                                // feedback_type, with the same null fallback.
                                value = LsdkFeedbackType.valueOf(valueName);
                            } catch (Throwable error) {
                                timber.log.Timber.e(new IllegalStateException(error));
                                value = null;
                            }
                            String extra = cursor.isNull(extraIndex) ? null : cursor.getString(extraIndex);
                            String tripUuid = cursor.isNull(tripUuidIndex) ? null : cursor.getString(tripUuidIndex);
                            String lsdkVersion = cursor.isNull(lsdkVersionIndex) ? null : cursor.getString(lsdkVersionIndex);
                            String appVersion = cursor.isNull(appVersionIndex) ? null : cursor.getString(appVersionIndex);
                            // feedbackUuid stays null when the uuid column is NULL.
                            if (!cursor.isNull(uuidIndex)) {
                                feedbackUuid = cursor.getString(uuidIndex);
                            }
                            int sync = cursor.getInt(syncIndex);
                            result = new LsdkFeedback(datetime, type, value, extra, tripUuid, lsdkVersion, appVersion,
                                    feedbackUuid, sync);
                        }
                    } finally {
                        // Cursor closing and the e() call on argument run in the finally, as in
                        // the other single-row reads.
                        cursor.close();
                        ((l0) argument).e();
                    }
                    return result;
                }
            case 21:
                return readTagInfo();
            case 22:
                {
                    // Inserts one LsdkCrash inside a transaction, with setTransactionSuccessful
                    // reached only after insert returns.
                    CrashDao crashDao = (CrashDao) receiver;
                    h0 database = crashDao.database;
                    database.beginTransaction();
                    try {
                        crashDao.insertAdapter.insert((LsdkCrash) argument);
                        crashDao.database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                }
            case 23:
                return markLogMessagesSynced();
            case 25:
                return insertLogMessage();
            case 24:
                {
                    // The distraction is passed to distractionAdapter.handle, not to an insert
                    // adapter, inside the same transaction pattern.
                    DistractionDao distractionDao = (DistractionDao) receiver;
                    h0 database = distractionDao.database;
                    database.beginTransaction();
                    try {
                        distractionDao.distractionAdapter.handle((LsdkDistraction) argument);
                        distractionDao.database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                }
            case 26:
                return markEventsSynced();
            case 27:
                return insertSensorEvent();
            // Any kind not matched above, including 28 and higher, inserts a crash enrichment.
            default:
                return insertCrashEnrichment();
        }
    }

    /**
     * Kind 7 handles cached crash reports; every other kind, kind 9 included, takes the default
     * branch, which needs owner to be a yb.q and argument an n0.
     */
    public final q createTask() {
        Object receiver = owner;
        switch (kind) {
            case 7:
                {
                    q task;
                    // argument false deletes cached reports and returns d1.K0(null); true sends
                    // them by chaining on continuation.I. A null argument fails when unboxed.
                    if (!(Boolean) argument) {
                        // Level 2 is Log.VERBOSE, so the message is written only when that level
                        // is enabled for the tag.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
                        }
                        l continuation = (l) receiver;
                        n controller = (n) continuation.J;
                        com.raltevo.android.vhbuildertools.yb.h reportFilter = n.r_3;
                        // Files in the directory held by g_3.b_3 that pass the n.r_3 filter are
                        // deleted one by one; the boolean from delete is not checked.
                        for (File file : (List<File>) com.raltevo.android.vhbuildertools.cc.b.y(((File) controller.g_3.b_3)
                                .listFiles(reportFilter))) {
                            file.delete();
                        }
                        // The listings of the d, e and f_3 directories of reportDirs are each
                        // passed to cc.a.a after the filtered deletes.
                        com.raltevo.android.vhbuildertools.cc.b reportDirs = ((com.raltevo.android.vhbuildertools.cc.a) ((n) continuation.J).m.b_3).b_3;
                        com.raltevo.android.vhbuildertools.cc.a.a(com.raltevo.android.vhbuildertools.cc.b.y(((File) reportDirs.d)
                                .listFiles()));
                        com.raltevo.android.vhbuildertools.cc.a.a(com.raltevo.android.vhbuildertools.cc.b.y(((File) reportDirs.e)
                                .listFiles()));
                        com.raltevo.android.vhbuildertools.cc.a.a(com.raltevo.android.vhbuildertools.cc.b.y(((File) reportDirs.f_3)
                                .listFiles()));
                        ((n) continuation.J).q.d(null);
                        task = d1.K0(null);
                    } else {
                        // Level 3 is Log.DEBUG, so this message needs debug logging enabled for
                        // the tag.
                        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
                        }
                        boolean sendReports = (Boolean) argument;
                        l continuation = (l) receiver;
                        t dataCollection = ((n) continuation.J).b_3;
                        if (!sendReports) {
                            throw new IllegalStateException("An invalid data collection token was used.");
                        }
                        dataCollection.h.d(null);
                        // The executor from e.a_3 both runs the chained step and is handed to the
                        // e6.e callback, which also receives this task.
                        Executor executor = (Executor) ((n) continuation.J).e.a_3;
                        task = ((com.raltevo.android.vhbuildertools.da.j) continuation.I)
                                .i(executor, new com.raltevo.android.vhbuildertools.e6.e(this, executor, 0));
                    }
                    return task;
                }
            default:
                return com.raltevo.android.vhbuildertools.yb.q.a((com.raltevo.android.vhbuildertools.yb.q) receiver, (n0) argument);
        }
    }

    /**
     * Kind 6 runs the Runnable in argument on the calling thread. Every other kind calls n.a with
     * owner, the string argument and Boolean.FALSE. call() reaches this for kinds 6 and 8.
     */
    public final void runAction() {
        switch (kind) {
            case 6:
                ((Runnable) argument).run();
                return;
            default:
                n.a((n) owner, (String) argument, Boolean.FALSE);
                return;
        }
    }

    /**
     * Reads only the first row into an LsdkTagInfo, or returns null when the cursor is empty; text
     * columns map SQL NULL to null.
     */
    private final LsdkTagInfo readTagInfo() {
        Cursor cursor = com.raltevo.android.vhbuildertools.m9.g.y(((TagInfoDao) owner).database, (l0) argument, false);
        LsdkTagInfo lsdkTagInfo;
        try {
            // Ten column indexes are resolved by name before moving the cursor, so their order in
            // the result does not matter.
            int bundleIdIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "bundle_id");
            int appIdIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "app_id");
            int serialNumberIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "serial_number");
            int firmwareVersionIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "firmware_version");
            int tripIdIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "trip_id");
            int createdIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "created");
            int modifiedIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "modified");
            int vehicleSetupIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "vehicle_setup");
            int syncFirehoseIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "sync_firehose");
            int userIdIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "user_id");
            lsdkTagInfo = null;
            if (cursor.moveToFirst()) {
                String bundleId = cursor.isNull(bundleIdIndex) ? null : cursor.getString(bundleIdIndex);
                String appId = cursor.isNull(appIdIndex) ? null : cursor.getString(appIdIndex);
                String serialNumber = cursor.isNull(serialNumberIndex) ? null : cursor.getString(serialNumberIndex);
                String firmwareVersion = cursor.isNull(firmwareVersionIndex) ? null : cursor.getString(firmwareVersionIndex);
                String tripId = cursor.isNull(tripIdIndex) ? null : cursor.getString(tripIdIndex);
                long created = cursor.getLong(createdIndex);
                long modified = cursor.getLong(modifiedIndex);
                String vehicleSetup = cursor.isNull(vehicleSetupIndex) ? null : cursor.getString(vehicleSetupIndex);
                int syncFirehose = cursor.getInt(syncFirehoseIndex);
                String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                lsdkTagInfo = new LsdkTagInfo(bundleId, appId, serialNumber, firmwareVersion, tripId, created, modified,
                        vehicleSetup, syncFirehose, userId);
            }
        } finally {
            // The cursor closes and e() is called on argument even if building the object throws.
            cursor.close();
            ((l0) argument).e();
        }
        return lsdkTagInfo;
    }

    /**
     * Same update-by-list pattern as kind 14, against logmessages, matched on the id column rather
     * than uuid. Two ids bind parameters 1 and 2.
     */
    private final Integer markLogMessagesSynced() {
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE logmessages SET sync_firehose = 1 WHERE id IN(");
        com.raltevo.android.vhbuildertools.yb.g.g(((List) argument).size(), sb);
        sb.append(") and sync_firehose = 0");
        String sql = sb.toString();
        LogMessageDao logMessageDao = (LogMessageDao) owner;
        com.raltevo.android.vhbuildertools.m5.i statement = logMessageDao.database.compileStatement(sql);
        int bindIndex = 1;
        for (String id : (List<String>) argument) {
            if (id == null) {
                statement.V(bindIndex);
            } else {
                statement.p(bindIndex, id);
            }
            bindIndex++;
        }
        // Binding finishes before the transaction opens; only executing the statement runs inside
        // it, and its Integer result is returned.
        logMessageDao.database.beginTransaction();
        Integer updated;
        try {
            updated = statement.s();
            logMessageDao.database.setTransactionSuccessful();
        } finally {
            logMessageDao.database.endTransaction();
        }
        return updated;
    }

    /**
     * Runs for kind 25; the transaction is marked successful only after insert returns, and Unit
     * is returned.
     */
    private final Unit insertLogMessage() {
        LogMessageDao logMessageDao = (LogMessageDao) owner;
        logMessageDao.database.beginTransaction();
        try {
            logMessageDao.insertAdapter.insert((LsdkLogMessage) argument);
            logMessageDao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            logMessageDao.database.endTransaction();
        }
    }

    /**
     * Runs for any kind that call() does not match; it inserts one LsdkCrashEnrichment inside a
     * transaction.
     */
    private final Unit insertCrashEnrichment() {
        CrashEnrichmentDao enrichmentDao = (CrashEnrichmentDao) owner;
        enrichmentDao.database.beginTransaction();
        try {
            enrichmentDao.insertAdapter.insert((LsdkCrashEnrichment) argument);
            enrichmentDao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            enrichmentDao.database.endTransaction();
        }
    }

    /**
     * Runs for kind 26. Same update-by-list pattern against lsdk_events, matched on uuid; rows
     * already at sync_firehose 1 are left out of the match.
     */
    private final Integer markEventsSynced() {
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE lsdk_events SET sync_firehose = 1 WHERE uuid IN(");
        com.raltevo.android.vhbuildertools.yb.g.g(((List) argument).size(), sb);
        sb.append(") and sync_firehose = 0");
        String sql = sb.toString();
        EventDao eventDao = (EventDao) owner;
        com.raltevo.android.vhbuildertools.m5.i statement = eventDao.database.compileStatement(sql);
        int bindIndex = 1;
        // Parameters are bound from 1 in list order, with a null entry going through V.
        for (String uuid : (List<String>) argument) {
            if (uuid == null) {
                statement.V(bindIndex);
            } else {
                statement.p(bindIndex, uuid);
            }
            bindIndex++;
        }
        eventDao.database.beginTransaction();
        Integer updated;
        try {
            updated = statement.s();
            eventDao.database.setTransactionSuccessful();
        } finally {
            eventDao.database.endTransaction();
        }
        return updated;
    }

    /**
     * Runs for kind 27. It inserts one LsdkSensorEvent inside a transaction and returns Unit.
     */
    private final Unit insertSensorEvent() {
        SensorEventDao sensorEventDao = (SensorEventDao) owner;
        sensorEventDao.database.beginTransaction();
        try {
            sensorEventDao.insertAdapter.insert((LsdkSensorEvent) argument);
            sensorEventDao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            sensorEventDao.database.endTransaction();
        }
    }

    /**
     * General constructor used for every kind except 0 and 2. kind must match the types of owner
     * and argument expected by that branch.
     */
    public BackgroundTask(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }
}
