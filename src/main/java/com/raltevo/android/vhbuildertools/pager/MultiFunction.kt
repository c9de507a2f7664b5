/*
 * Packs several unrelated callbacks into one class: selection adjustment, a piecewise gamma curve,
 * mapping of work records and event-store cursors, row deletion, extension-error logging,
 * component factories and channel creation. A single integer fixed at construction picks the
 * branch in every interface at once, so the same number means different things per callback. For
 * example, mode 1 gives raw selection in resolveSegment but an executor in create. Cursor, list
 * and database inputs arrive as Any? and are cast inside apply, so pairing a mode with the wrong
 * input fails with ClassCastException. removeRows reads the mode as a row count rather than a
 * selector.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package com.raltevo.android.vhbuildertools.pager

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Base64

import com.adobe.marketing.mobile.ExtensionError
import com.adobe.marketing.mobile.ExtensionErrorCallback
import com.raltevo.android.vhbuildertools.channels.ChannelProvider
import com.raltevo.android.vhbuildertools.codec.PriorityMapping
import com.raltevo.android.vhbuildertools.colorspace.DoubleFunction
import com.raltevo.android.vhbuildertools.components.InstanceFactory
import com.raltevo.android.vhbuildertools.components.QualifiedType
import com.google.android.datatransport.runtime.TransportContext
import com.google.firebase.components.ComponentContainer
import com.raltevo.android.vhbuildertools.defaults.SelectionDefaults
import com.raltevo.android.vhbuildertools.executors.DirectExecutor
import com.raltevo.android.vhbuildertools.function.MapFunction
import com.raltevo.android.vhbuildertools.lazy.Strings
import com.raltevo.android.vhbuildertools.logs.AnalyticsLog
import com.raltevo.android.vhbuildertools.model.SelectionHelpers
import androidx.work.impl.model.WorkSpec
import com.raltevo.android.vhbuildertools.persistence.EventStore
import com.raltevo.android.vhbuildertools.persistence.StoreFunction
import com.raltevo.android.vhbuildertools.scheduling.NextRunTime
import com.raltevo.android.vhbuildertools.selection.BoundaryFunctions
import androidx.compose.foundation.text.selection.CrossStatus
import com.raltevo.android.vhbuildertools.selection.Selection
import com.raltevo.android.vhbuildertools.selection.SelectionAdjustment
import com.raltevo.android.vhbuildertools.selection.SelectionAnchor
import com.raltevo.android.vhbuildertools.selection.SelectionLayout
import com.raltevo.android.vhbuildertools.storage.DatabaseOperation
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.android.gms.tasks.OnFailureListener
import com.raltevo.android.vhbuildertools.versions.LibraryVersion
import com.raltevo.android.vhbuildertools.versions.UserAgentPublisher
import com.raltevo.android.vhbuildertools.versions.VersionRegistry
import androidx.work.Data
import androidx.work.WorkInfo
import com.raltevo.android.vhbuildertools.components.ExecutorsRegistrar
import com.raltevo.android.vhbuildertools.components.TransportRegistrar
import com.raltevo.android.vhbuildertools.components.FirebaseInstallationsRegistrar
import com.raltevo.android.vhbuildertools.components.FirebaseMessagingRegistrar
import com.raltevo.android.vhbuildertools.components.FirebaseSessionsRegistrar

import io.netty.channel.Channel
import io.netty.channel.ChannelFactory
import io.netty.channel.socket.nio.NioSocketChannel

import java.util.UUID
import java.util.concurrent.ScheduledExecutorService

// Each callback dispatches on [mode] to select which behaviour this instance provides.
class MultiFunction(val mode: Int) : SelectionAdjustment, DoubleFunction, DatabaseOperation,
        ExtensionErrorCallback<ExtensionError>, OnFailureListener, StoreFunction<Any?, Any?>, MapFunction<Any?, Any?>,
        ChannelFactory<Channel>, InstanceFactory<Any?> {

    /**
     * The no-argument form uses mode 1, which removeRows reads as a one-row limit and
     * resolveSegment as the raw-offset case.
     */
    constructor() : this(1)

    /**
     * obj is cast to whatever the chosen mode expects. Any mode not listed treats obj as a Cursor
     * and reports whether it could move to a next row.
     */
    override fun apply(obj: Any?): Any? {
        when (mode) {
            13 -> {
                // A null list gives back null rather than an empty list. Otherwise each record
                // maps to exactly one WorkInfo, in list order.
                val list = obj as List<WorkSpec.WorkInfoPojo>?
                var arrayList: ArrayList<WorkInfo>? = null
                if (list != null) {
                    arrayList = ArrayList(list.size)
                    for (workSpec in list) {
                        val progressList = workSpec.progress
                        // Only the first progress entry is used; with none, progress falls back to
                        // Data.EMPTY.
                        val progress = if (!progressList.isEmpty()) progressList[0] as Data else Data.EMPTY
                        // UUID.fromString throws IllegalArgumentException for a stored id that is
                        // not in UUID form, which aborts the whole mapping.
                        val id = UUID.fromString(workSpec.id)
                        val state = workSpec.state
                        // Tags are copied into a new HashSet, so the resulting WorkInfo does not
                        // share the record's collection.
                        val tags = HashSet(workSpec.tags)
                        val output = workSpec.output
                        val runAttemptCount = workSpec.runAttemptCount
                        val generation = workSpec.generation
                        val constraints = workSpec.constraints
                        val initialDelay = workSpec.initialDelay
                        val intervalDuration = workSpec.intervalDuration
                        var periodicityInfo: WorkInfo.PeriodicityInfo? = null
                        // A zero interval marks one-off work, which carries no WorkInfo.PeriodicityInfo.
                        if (intervalDuration != 0L) {
                            periodicityInfo = WorkInfo.PeriodicityInfo(intervalDuration, workSpec.flexDuration)
                        }
                        val enqueued = WorkInfo.State.ENQUEUED
                        val currentState = workSpec.state
                        // Only enqueued work gets a computed next run time; every other state
                        // reports Long.MAX_VALUE instead.
                        val nextScheduleTime = if (currentState == enqueued) {
                            // Inside this branch the state test is always true, so backoff rests
                            // on runAttemptCount > 0. Two earlier attempts count as backed off;
                            // zero does not.
                            val isBackedOff = currentState == enqueued && runAttemptCount > 0
                            // Periodicity is passed as intervalDuration != 0L, the same test that
                            // decides periodicityInfo above, so the two always agree.
                            NextRunTime.calculate(isBackedOff, runAttemptCount, workSpec.backoffPolicy,
                                    workSpec.backoffDelayDuration, workSpec.lastEnqueueTime, workSpec.periodCount,
                                    intervalDuration != 0L, initialDelay, workSpec.flexDuration, intervalDuration,
                                    workSpec.nextScheduleTimeOverride)
                        } else {
                            Long.MAX_VALUE
                        }
                        val stopReason = workSpec.stopReason
                        arrayList.add(WorkInfo(id, state, tags, output, progress, runAttemptCount, generation,
                                constraints, initialDelay, periodicityInfo, nextScheduleTime, stopReason))
                    }
                }
                return arrayList
            }
            23 -> {
                val database = obj as SQLiteDatabase
                // The join on events keeps only contexts that have at least one stored event, and
                // distinct collapses the repeats from many events per context. Rows go through a
                // mode-27 instance, so this column order must match the indices read there: 1 is
                // the backend name, 2 the priority and 3 the extras. Column 0, _id, is never read.
                return EventStore.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf<String>()), MultiFunction(27)) as List<*>
            }
            // The incoming Throwable becomes the cause, and this branch never returns a value.
            24 -> throw SynchronizationException("Timed out while trying to open db.", obj as Throwable)
            25 -> {
                val cursor = obj as Cursor
                // Only the first column of the first row is read. An empty result gives 0L rather
                // than null, so a stored zero and no row at all look the same to the caller.
                return if (cursor.moveToNext()) cursor.getLong(0) else 0L
            }
            // Same as mode 24, but the message reports a lock-acquisition timeout.
            26 -> throw SynchronizationException("Timed out while trying to acquire the lock.", obj as Throwable)
            27 -> {
                val cursor = obj as Cursor
                val contexts = ArrayList<Any?>()
                // The loop runs until the cursor is exhausted, so an empty cursor yields an empty
                // list.
                while (cursor.moveToNext()) {
                    val builder = TransportContext.builder()
                    builder.setBackendName(cursor.getString(1))
                    builder.setPriority(PriorityMapping.fromValue(cursor.getInt(2)))
                    val string = cursor.getString(3)
                    // A null extras column stays null. Otherwise the text is Base64-decoded with
                    // flags 0 (the default alphabet), and malformed text makes decode throw
                    // IllegalArgumentException.
                    builder.setExtras(if (string == null) null else Base64.decode(string, 0))
                    contexts.add(builder.build())
                }
                return contexts
            }
            // Reports whether the query returned any row, without moving the cursor.
            28 -> return (obj as Cursor).count > 0
            else -> return (obj as Cursor).moveToNext()
        }
    }

    override fun removeRows(database: SQLiteDatabase?): Boolean {
        var removed = false
        if (database != null) {
            // The mode value becomes the limit, so the oldest rows by ascending id are removed,
            // mode rows of them. For mode 5 the subquery ends in limit 5). A mode of 0 deletes
            // nothing.
            val query = Strings.appendIntChar(StringBuilder("DELETE FROM TB_AEP_DATA_ENTITY WHERE id in (SELECT id from TB_AEP_DATA_ENTITY order by id ASC limit "), mode, ')')
            try {
                // use closes the compiled statement even when executeUpdateDelete throws, and the
                // Boolean from the block becomes the result.
                removed = database.compileStatement(query).use { statement ->
                    val removedCount = statement.executeUpdateDelete()
                    AnalyticsLog.debug("Services", "SQLiteDataQueue", String.format("remove n - Removed %d DataEntities", removedCount))
                    // Any non-negative count, zero included, counts as success, so true does not
                    // mean that a row was actually deleted.
                    removedCount > -1
                }
            } catch (e: SQLiteException) {
                // On SQLiteException the failure is only logged and removeRows returns false. A
                // null database also returns false, without logging anything.
                AnalyticsLog.warning("Services", "SQLiteDataQueue", String.format("removeRows - Error in deleting rows from table(%s). Returning 0. Error: (%s)", "TB_AEP_DATA_ENTITY", e.message))
            }
        }
        return removed
    }

    override fun error(extensionError: ExtensionError?) {
        // Modes 14 and 15 and the default branch skip logging for a null error. Modes 16 and 18
        // dereference it with !! and throw NullPointerException on null.
        when (mode) {
            14 -> if (extensionError != null) {
                AnalyticsLog.error("Analytics", "Analytics", "There was an error when registering the Analytics extension: %s", extensionError.errorName)
            }
            15 -> if (extensionError != null) {
                AnalyticsLog.error("Identity", "Identity", "There was an error when registering the UserProfile extension: %s", extensionError.errorName)
            }
            16 -> AnalyticsLog.error("Lifecycle", "Lifecycle", "There was an error when registering the Lifecycle extension: %s", extensionError!!.errorName)
            18 -> AnalyticsLog.error("Signal", "Signal", "%s - There was an error when registering the UserProfile extension: %s", "Signal", extensionError!!.errorName)
            else -> if (extensionError != null) {
                AnalyticsLog.error("UserProfile", "UserProfile", "There was an error when registering the UserProfile extension: %s", extensionError.errorName)
            }
        }
    }

    override fun applyGamma(d: Double): Double {
        var value = d
        when (mode) {
            6 -> {
                // The curve works on the magnitude and puts the sign back with copySign, so
                // negative inputs mirror positive ones.
                val d2 = if (value < 0.0) -value else value
                // This is the inverse of mode 7. The power 0.4166666666666667 is 1/2.4, the linear
                // terms undo mode 7's, and the threshold 0.0031308049535603718 equals 0.04045 ×
                // 0.07739938080495357, the point where mode 7's linear segment ends.
                val dPow = if (d2 >= 0.0031308049535603718) {
                    (Math.pow(d2, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                } else {
                    d2 / 0.07739938080495357
                }
                value = Math.copySign(dPow, value)
            }
            7 -> {
                val d3 = if (value < 0.0) -value else value
                // Example: a value of -0.02 has a magnitude below 0.04045, so the linear branch
                // gives 0.07739938 × 0.02 ≈ 0.00154799, and copySign returns about -0.00154799.
                val dPow = if (d3 >= 0.04045) {
                    Math.pow(0.9478672985781991 * d3 + 0.05213270142180095, 2.4)
                } else {
                    0.07739938080495357 * d3
                }
                return Math.copySign(dPow, value)
            }
        }
        // Any mode other than 6 or 7 returns d unchanged. Mode 6 falls through to this line after
        // reassigning value.
        return value
    }

    // The compiler keeps no smart cast to Compose's internal Selection from an assignment, so the
    // default mode's selection, assigned a value on every branch, still reads as nullable.
    @Suppress("RETURN_TYPE_MISMATCH")
    override fun resolveSegment(layout: SelectionLayout): Selection {
        val info = layout.currentInfo
        when (mode) {
            // Raw offsets are used as they are, with no boundary snapping. The result counts as
            // crossed only when the layout reports CROSSED, not COLLAPSED.
            1 -> return Selection(info.anchorFor(info.rawStartOffset), info.anchorFor(info.rawEndOffset), layout.crossStatus() == CrossStatus.CROSSED)
            3 -> return SelectionHelpers.adjustToBoundary(layout, BoundaryFunctions.word)
            4 -> return SelectionHelpers.adjustToBoundary(layout, BoundaryFunctions.paragraph)
            else -> {
                var selection = layout.previousSelection
                if (selection == null) {
                    // With no earlier selection the fallback adjustment decides, so a first drag
                    // never reaches the anchor-update path below.
                    selection = SelectionDefaults.fallbackAdjustment.resolveSegment(layout)
                } else {
                    val isStartHandle = layout.isStartHandle
                    // oldAnchor ends up holding the previous value of the anchor that moved.
                    var oldAnchor = selection.start
                    var end = selection.end
                    val updated: SelectionAnchor
                    val start: SelectionAnchor
                    // Only the anchor under the dragged handle is recomputed; the other anchor
                    // keeps its previous value.
                    if (isStartHandle) {
                        updated = SelectionHelpers.updateAnchor(layout, info, oldAnchor)
                        start = updated
                    } else {
                        updated = SelectionHelpers.updateAnchor(layout, info, end)
                        start = oldAnchor
                        oldAnchor = end
                        end = updated
                    }
                    // When the moved anchor comes out unchanged, the previous selection is
                    // returned as it was, and ensureNotCollapsed is skipped.
                    if (updated != oldAnchor) {
                        // This equals crossStatus == CROSSED, or COLLAPSED with start.offset >
                        // end.offset. For example, a collapsed layout with start 7 and end 3
                        // counts as crossed, while start 3 and end 7 does not.
                        val crossed = !(layout.crossStatus() != CrossStatus.CROSSED
                                && (layout.crossStatus() != CrossStatus.COLLAPSED || start.offset <= end.offset))
                        selection = SelectionHelpers.ensureNotCollapsed(Selection(start, end, crossed), layout)
                    }
                }
                return selection
            }
        }
    }

    override fun create(componentContainer: ComponentContainer): Any? {
        when (mode) {
            // Modes 0 to 3 ignore componentContainer. The first three cast their value to
            // ScheduledExecutorService, which throws ClassCastException if it is any other type.
            0 -> return ExecutorsRegistrar.a.get() as ScheduledExecutorService
            1 -> return ExecutorsRegistrar.c_3.get() as ScheduledExecutorService
            2 -> return ExecutorsRegistrar.b.get() as ScheduledExecutorService
            3 -> return DirectExecutor.INSTANCE
            4 -> return TransportRegistrar.a(componentContainer)
            5 -> return FirebaseInstallationsRegistrar.a(componentContainer)
            6 -> return FirebaseMessagingRegistrar.a(componentContainer)
            7 -> {
                // Gathers every LibraryVersion registered in the container into a set for the
                // publisher.
                val libraryVersions = componentContainer.setOf(QualifiedType.of(LibraryVersion::class.java))
                // Lazy creation with a double check. The unlocked read skips the lock once the
                // shared registry exists, and the second read inside synchronized stops two
                // threads from each creating one.
                var registry = VersionRegistry.instance
                if (registry == null) {
                    synchronized(VersionRegistry::class.java) {
                        registry = VersionRegistry.instance
                        if (registry == null) {
                            registry = VersionRegistry(0)
                            VersionRegistry.instance = registry
                        }
                    }
                }
                return UserAgentPublisher(libraryVersions, registry)
            }
            // Modes 8 to 12 and the default each call a different FirebaseSessionsRegistrar
            // function. Any mode of 13 or above, or a negative mode, lands on the default.
            8 -> return FirebaseSessionsRegistrar.e(componentContainer)
            9 -> return FirebaseSessionsRegistrar.b(componentContainer)
            10 -> return FirebaseSessionsRegistrar.d(componentContainer)
            11 -> return FirebaseSessionsRegistrar.f(componentContainer)
            12 -> return FirebaseSessionsRegistrar.c(componentContainer)
            else -> return FirebaseSessionsRegistrar.a(componentContainer)
        }
    }

    override fun onFailure(exc: Exception) {
    }

    override fun newChannel(): Channel {
        when (mode) {
            // Only mode 0 builds a plain NIO socket channel. Every other mode, including the
            // default 1, calls ChannelProvider.create() and casts the result to Channel.
            0 -> return NioSocketChannel()
            else -> return ChannelProvider.create() as Channel
        }
    }
}
