/*
 * Bundles many unrelated one-argument actions into a single function object: the constructor fixes
 * caseId, and each invoke call casts captured and the argument to the types that case expects and
 * then runs that case. Several cases share a helper method: 3 and 19 use applyTo, 12 and 14 use
 * isMatchingRequest, 16 and 17 use consumeString, and 8, 11, 24, 25 and every id above 25 use
 * onError. Each helper branches on caseId again to pick its variant. Pairing a caseId with the
 * wrong captured or argument type fails with ClassCastException at the first cast.
 */
package com.raltevo.android.vhbuildertools.lambda2

import android.content.Context
import android.os.Bundle
import android.os.Looper
import com.adobe.marketing.mobile.Event
import com.raltevo.android.vhbuildertools.composables.HashCombiner
import com.raltevo.android.vhbuildertools.a3.TransformParams
import com.raltevo.android.vhbuildertools.pager.ComposeCallback
import com.raltevo.android.vhbuildertools.b2.DrawHelper
import com.raltevo.android.vhbuildertools.b2.DrawParams
import com.raltevo.android.vhbuildertools.b2.DrawScope
import com.raltevo.android.vhbuildertools.lambda.BoundCallback
import com.raltevo.android.vhbuildertools.da.ClientTask
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import com.raltevo.android.vhbuildertools.g1.GraphicsLayerScope
import com.raltevo.android.vhbuildertools.g4.NavFileError
import com.raltevo.android.vhbuildertools.g4.NavFileStore
import com.raltevo.android.vhbuildertools.g9.HandleWrapper
import com.raltevo.android.vhbuildertools.h8.GrantedPermissionState
import com.raltevo.android.vhbuildertools.h8.PermissionEntry
import com.raltevo.android.vhbuildertools.i2.TextRequest
import com.raltevo.android.vhbuildertools.i2.TextResolver
import com.raltevo.android.vhbuildertools.j7.HandleOwner
import com.raltevo.android.vhbuildertools.simulation.LoadTripDataCoroutine
import com.raltevo.android.vhbuildertools.l.ExecutorTask
import com.raltevo.android.vhbuildertools.l3.ForegroundCompat
import com.raltevo.android.vhbuildertools.ln.SuspendContinuation
import com.raltevo.android.vhbuildertools.core2.TealiumInstance
import com.raltevo.android.vhbuildertools.core2.UploadTask
import com.raltevo.android.vhbuildertools.state.SelectableFilter
import com.raltevo.android.vhbuildertools.nb.ComposeUtils
import com.raltevo.android.vhbuildertools.nn.ContinuationHolder
import com.raltevo.android.vhbuildertools.p2.PointerEvent
import com.raltevo.android.vhbuildertools.task.TaskRunnable
import com.raltevo.android.vhbuildertools.u9.FusedLocationClient
import com.raltevo.android.vhbuildertools.un.CancelableTask
import com.raltevo.android.vhbuildertools.v2.PropertyEntry
import com.raltevo.android.vhbuildertools.v2.PropertyKey
import com.raltevo.android.vhbuildertools.v2.SwipeConfig
import com.raltevo.android.vhbuildertools.v2.SwipeDefaults
import com.raltevo.android.vhbuildertools.v2.SwipeDirection
import com.raltevo.android.vhbuildertools.v5.FutureHolder
import com.raltevo.android.vhbuildertools.v6.DownloadBatch
import com.raltevo.android.vhbuildertools.v6.DownloadExecutor
import com.raltevo.android.vhbuildertools.v6.DownloadRequest
import com.raltevo.android.vhbuildertools.tasks3.BackgroundTask
import com.raltevo.android.vhbuildertools.x8.StringFormatter
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import com.raltevo.android.vhbuildertools.yb.ViewModelScopes
import com.raltevo.android.vhbuildertools.sync.AnalyticsLogger
import com.raltevo.android.vhbuildertools.yo.AppLogger
import com.raltevo.android.vhbuildertools.z2.ThemeValue
import com.raltevo.android.vhbuildertools.lambdas3.NavBackStackEntryState
import com.raltevo.android.vhbuildertools.lambdas3.NavBackStackGroup
import com.raltevo.android.vhbuildertools.lambdas3.NavBackStackHolder
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.AllLogsEventsViewModel
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripDetailViewModel
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

/**
 * Single-argument callback whose behaviour is selected by [caseId] and which works on [captured].
 */
class LineAppender(
    val captured: Any?,
    val caseId: Int
) : (Any?) -> Any? {

    /**
     * Handles a string for cases 16 and 17. Case 16 launches an upload of the string in the
     * captured instance's scope. Any other id appends the string plus a newline to the captured
     * StringBuilder, so "a" then "b" leaves "a\nb\n".
     */
    fun consumeString(s2: String) {
        when (caseId) {
            16 -> {
                val instance = captured as TealiumInstance
                CoroutineLauncher.launch(
                    instance.scope,
                    null,
                    null,
                    UploadTask(instance, s2, null),
                    3
                )
            }

            else -> {
                // Every id except 16 reaches this branch, so captured must be a StringBuilder for
                // them.
                val sb = captured as StringBuilder
                sb.append(s2)
                sb.append('\n')
            }
        }
    }

    /**
     * Case 3 writes the captured DrawParams value into the scope through DrawHelper. Every other
     * id, which is 19 when reached from invoke, assigns the captured SwipeConfig under
     * SwipeDefaults.configKey.
     */
    fun applyTo(v1: DrawScope) {
        when (caseId) {
            3 -> DrawHelper.setValue(
                v1,
                (captured as DrawParams).value
            )

            else -> SwipeDefaults.configKey.assign(
                v1,
                captured as SwipeConfig
            )
        }
    }

    /**
     * Completion or failure handler reached from invoke for ids 8, 11, 24, 25 and every id above
     * 25. A null argument means the work finished without error.
     */
    fun onError(e1: Throwable?) {
        when (caseId) {
            8 -> {
                // A null throwable publishes nothing, but the file is still unregistered below, so
                // cleanup runs on success and on failure.
                if (e1 != null) {
                    val error = NavFileError(e1)
                    val fileStore = captured as NavFileStore
                    fileStore.stateFlow.update(error)
                }
                val g = NavFileStore.filesLock
                val fileStore2 = captured as NavFileStore
                // activeFiles is shared across stores, so removal of this store's absolute path is
                // done under the shared filesLock.
                synchronized(g) {
                    NavFileStore.activeFiles.remove(fileStore2.file().absolutePath)
                }
            }

            11 -> {
                val o = captured as FutureHolder
                // On success the future must already be complete; otherwise this throws
                // IllegalArgumentException with "Failed requirement.".
                if (e1 == null) {
                    if (!o.future.isDone) {
                        throw java.lang.IllegalArgumentException("Failed requirement.".toString())
                    }
                } else if (e1 is CancellationException) {
                    o.future.cancel(true)
                } else {
                    val j1 = o.future
                    val cause = e1.cause
                    // The wrapped cause is stored when there is one, so an exception wrapping E
                    // fails the future with E; a throwable with no cause is stored as is.
                    j1.setException(cause ?: e1)
                }
            }

            24 -> {
                @Suppress("UNCHECKED_CAST")
                val continuation = captured as SuspendContinuation<Unit>
                // Case 24 ignores the throwable and always resumes with success.
                continuation.resumeWith(Result.success(Unit))
            }

            25 -> (captured as CancelableTask).cancel()

            else -> {
                // Any id not listed above lands here. The completed flag is checked and set under
                // the task's lock, so only the first call gets past this block and later calls
                // return early.
                val wrapper = captured as HandleWrapper
                val handleOwner = wrapper.owner as HandleOwner
                val q2 = handleOwner.task as ClientTask
                synchronized(q2.lock) {
                    if (q2.completed) {
                        return
                    }
                    q2.completed = true
                    q2.callback = null
                }
                // The listener runs outside the synchronized block, so it does not hold the task
                // lock while it runs, and it is reached at most once per task.
                q2.listener.onTaskCompleted(q2)
            }
        }
    }

    /**
     * Tests whether a download request belongs to the captured owner. Case 12 compares against an
     * event held in a Ref and cancels the match as a side effect; any other id, such as 14,
     * compares against the captured task's id.
     */
    fun isMatchingRequest(n1: DownloadRequest): Boolean {
        return when (caseId) {
            12 -> {
                val el = (captured as kotlin.jvm.internal.Ref.ObjectRef<*>).element as Event
                var z = false
                // A match cancels the request's future with cancel(false), so running work is not
                // interrupted; a null future is skipped, and the result is still true.
                if (el.g == n1.requestId) {
                    val future = n1.future
                    future?.cancel(false)
                    z = true
                }
                z
            }

            else -> n1.requestId == (captured as BackgroundTask).id as String
        }
    }

    /**
     * Dispatches on caseId. The result is Unit for side-effect cases, and a value for cases 1, 4,
     * 9, 10, 12 and 14.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        val o2 = captured
        return when (caseId) {
            0 -> {
                val p1 = p as ObserverScope
                val p3 = o2 as ObservedNode
                // Reads are observed only while the owner scope is valid; otherwise nothing is
                // registered and the call just returns Unit.
                if (p1.isValidOwnerScope()) {
                    val s = p3.owner.snapshotObserver
                    val i3 = ComposeCallback(14, p1, p3)
                    s.observeReads(p1, p3.onCommitCallback, i3)
                }
                Unit
            }

            1 -> {
                // Ignores the argument and wraps the captured callbacks in a new BoundCallback
                // with case 5 each time it is called.
                return BoundCallback(
                    o2 as ScreenCallbacks,
                    5
                )
            }

            2 -> {
                // compareAndSet lets only the call that flips the shared flag from false to true
                // send a signal. While the flag stays true, further calls send nothing.
                if (SnapshotNotifier.signalled.compareAndSet(false, true)) {
                    (o2 as ContinuationHolder).send(Unit)
                }
                Unit
            }

            3 -> applyTo(p as DrawScope)
            4 -> {
                val o3 = p as TextRequest
                val t1 = o2 as TextResolver
                val b1 = o3.fontWeight
                val c1 = o3.fontStyle
                val d1 = o3.fontSynthesis
                val e1 = o3.cacheKey
                // Resolves a copy of the request whose first constructor argument is null while
                // the other four fields are copied across, then unwraps the resolved value.
                t1.resolve(
                    TextRequest(
                        null,
                        b1,
                        c1,
                        d1,
                        e1
                    )
                ).value
            }

            5 -> {
                HashCombiner.rejectValue(p)
                throw NullPointerException()
            }

            6 -> {
                val b1 = p as PointerEvent
                (o2 as androidx.compose.ui.node.a).U(b1)
                Unit
            }

            7 -> {
                val i3 = p as GraphicsLayerScope
                val p1 = o2 as TransformParams
                // NaN marks a field as unset. Origin is applied if either pivot is set, and the
                // missing one defaults to 0.5, so pivotX=NaN with pivotY=0.2 gives an origin of
                // (0.5, 0.2).
                if (!p1.pivotX.isNaN() || !p1.pivotY.isNaN()) {
                    val h2 = androidx.compose.ui.graphics.a.h(
                        if (p1.pivotX.isNaN()) 0.5f else p1.pivotX,
                        if (!p1.pivotY.isNaN()) p1.pivotY else 0.5f
                    )
                    // Each assignment ORs its own bit into mutatedFields alongside the value, so
                    // only the properties whose fields are non-NaN get marked.
                    i3.mutatedFields = i3.mutatedFields or 4096
                    i3.transformOrigin = h2
                }
                if (!p1.rotationX.isNaN()) {
                    val h2 = p1.rotationX
                    i3.mutatedFields = i3.mutatedFields or 256
                    i3.rotationX = h2
                }
                if (!p1.rotationY.isNaN()) {
                    val i4 = p1.rotationY
                    i3.mutatedFields = i3.mutatedFields or 512
                    i3.rotationY = i4
                }
                if (!p1.rotationZ.isNaN()) {
                    val j1 = p1.rotationZ
                    i3.mutatedFields = i3.mutatedFields or 1024
                    i3.rotationZ = j1
                }
                if (!p1.translationX.isNaN()) {
                    val k = p1.translationX
                    i3.mutatedFields = i3.mutatedFields or 8
                    i3.translationX = k
                }
                if (!p1.translationY.isNaN()) {
                    val l = p1.translationY
                    i3.mutatedFields = i3.mutatedFields or 16
                    i3.translationY = l
                }
                if (!p1.translationZ.isNaN()) {
                    val m1 = p1.translationZ
                    i3.mutatedFields = i3.mutatedFields or 32
                    // translationZ is written to shadowElevation, not to a translation property.
                    i3.shadowElevation = m1
                }
                // As with the pivot, either scale being set applies both, and the unset one
                // defaults to 1.0, so scaleX=2 with scaleY=NaN gives (2, 1).
                if (!p1.scaleX.isNaN() || !p1.scaleY.isNaN()) {
                    i3.setScaleX(if (p1.scaleX.isNaN()) 1.0f else p1.scaleX)
                    i3.setScaleY(if (!p1.scaleY.isNaN()) p1.scaleY else 1.0f)
                }
                if (!p1.alpha.isNaN()) {
                    val p2 = p1.alpha
                    i3.setAlpha(p2)
                }
                Unit
            }

            8 -> onError(p as Throwable?)
            // Returns true when the string is not used as any argument name. It checks path
            // arguments, every argument of every query group, and the fragment arguments, so "id"
            // found in any of the three returns false.
            9 -> {
                val s2 = p as String
                val a1 = o2 as NavBackStackHolder
                val b1 = a1.pathArguments
                val iterable = (a1.queryArguments.value as Map<*, *>).values
                val list = ArrayList<Any?>()
                for (x1 in iterable as Iterable<NavBackStackGroup>) {
                    list.addAll(x1.arguments)
                }
                return !((b1 + list) + (a1.fragmentArguments.value as List<Any?>)).contains(s2)
            }

            10 -> {
                // Builds a navigation helper from the captured context and, given a saved Bundle,
                // restores its state from it. A null bundle returns a fresh helper.
                val bundle = p as Bundle?
                val k1 = ComposeUtils.createNavigationHelper(o2 as Context)
                if (bundle != null) {
                    val q1 = k1.context
                    val classLoader = q1.classLoader
                    // The class loader is set before any parcelables are read, so the saved
                    // back-stack entries can be unparceled with the context's classes.
                    bundle.classLoader = classLoader
                    val p2 = bundle.getBundle("android-support-nav:controller:navigatorState")
                    k1.navigatorStateToRestore = p2
                    val p3 = bundle.getParcelableArray("android-support-nav:controller:backStack")
                    k1.backStackToRestore = p3
                    val n1 = k1.backStackStates
                    // Saved back-stack states replace any existing ones instead of merging with
                    // them.
                    n1.clear()
                    val q2 = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                    val r1 = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                    // Destination ids and string ids are paired by index into backStackIds, so
                    // arrays [7, 9] and ["a", "b"] give 7->"a" and 9->"b". If either array is
                    // missing, no pairs are restored.
                    if (q2 != null && r1 != null) {
                        val t2 = q2.size
                        var t1 = 0
                        for (u2 in 0 until t2) {
                            val y2 = q2[t1]
                            val z2 = r1[t1]
                            t1++
                            val m2 = k1.backStackIds
                            m2[y2] = z2
                        }
                    }
                    val y = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                    // Each listed name has its own array under a key suffixed with that name;
                    // names whose array is missing are skipped.
                    if (y != null) {
                        val iterator = y.iterator()
                        while (iterator.hasNext()) {
                            val next = iterator.next()
                            val parcelableArray2 = bundle.getParcelableArray(
                                "android-support-nav:controller:backStackStates:$next"
                            )
                            if (parcelableArray2 != null) {
                                val deque = ArrayDeque<NavBackStackEntryState>(
                                    parcelableArray2.size
                                )
                                for (parcelable in parcelableArray2) {
                                    deque.add(parcelable as NavBackStackEntryState)
                                }
                                n1.put(next, deque)
                            }
                        }
                    }
                    val g3 = bundle.getBoolean("android-support-nav:controller:deepLinkHandled")
                    k1.deepLinkHandled = g3
                }
                return k1
            }

            11 -> onError(p as Throwable?)
            12 -> return isMatchingRequest(p as DownloadRequest)
            13 -> {
                // Hands the batch to the executor's service as a new task that carries this
                // callback and case 13, so the work runs off the calling thread.
                val j1 = p as DownloadBatch
                val i3 = (o2 as TaskRunnable).target as DownloadExecutor
                i3.executorService().submit(ExecutorTask(this, j1, 13))
                Unit
            }

            14 -> return isMatchingRequest(p as DownloadRequest)
            15 -> {
                val map = p as Map<String, Boolean>
                val c1 = o2 as GrantedPermissionState
                // For each permission in the result map, the first entry with that name is
                // updated. Names with no entry, or with a null value in the map, are skipped.
                for (s2 in map.keys) {
                    val g3 = c1.permissions
                    val firstOrNull = (g3 as Iterable<Any?>).firstOrNull { (it as PermissionEntry).name == s2 } as PermissionEntry?
                    if (firstOrNull != null) {
                        val granted = map[s2] ?: continue
                        firstOrNull.setGranted(granted)
                    }
                }
                // Set even when the map is empty or nothing matched, so callers waiting on it
                // proceed after any result.
                c1.allResolved.value = true
                Unit
            }

            16 -> {
                consumeString(p as String)
                Unit
            }

            17 -> {
                consumeString(p as String)
                Unit
            }

            18 -> {
                val e1 = p as PropertyEntry
                val c1 = e1.reference
                // The entry's own anchors are linked to its reference's start and end before its
                // start and end anchors are tied to the reference anchor and the captured key's
                // anchor with zero margins.
                PropertyEntry.linkAnchors(e1, c1.start, c1.end)
                val c2 = e1.reference.anchor
                val c3 = (o2 as PropertyKey).anchor
                val f: Float = 0.0f
                e1.startAnchor.linkTo(c2, f, f)
                e1.endAnchor.linkTo(c3, f, f)
                val b1 = e1.container
                val themeValue = ThemeValue(0.0f)
                // Bias is stored as 0 and the chain style as "spread", using the first entry of
                // the shared properties list as the key.
                b1.put("hRtlBias", themeValue)
                val e2 = PropertyEntry.properties[0]
                val rubber = SwipeDirection("spread")
                val property = e2
                e1.chainStyle.setValue(e1, property, rubber)
                Unit
            }

            19 -> applyTo(p as DrawScope)
            20 -> {
                val collection = p as Collection<*>
                val g1 = (o2 as AllLogsEventsViewModel).filters
                var o3: Any?
                var list: ArrayList<Any?>
                // Optimistic update: each pass rebuilds the list from the current value, and
                // compareAndSet commits it only if no other writer changed the value meanwhile,
                // otherwise it retries.
                do {
                    val value = g1.value
                    o3 = value
                    val iterable = value as Collection<SelectableFilter>
                    list = ArrayList<Any?>(iterable.size)
                    for (b1 in iterable) {
                        val i1 = b1.id
                        // Each filter takes its selected flag from the incoming filter with the
                        // same id and keeps its own flag when there is none, so existing [1:on,
                        // 2:off] with incoming [2:on] becomes [1:on, 2:on].
                        val firstOrNull2 = collection.firstOrNull { (it as SelectableFilter).id == i1 } as SelectableFilter?
                        list.add(
                            SelectableFilter.withSelected(
                                b1,
                                if (firstOrNull2 != null) firstOrNull2.selected else b1.selected
                            )
                        )
                    }
                } while (!g1.compareAndSet(o3, list))
                Unit
            }

            21 -> {
                val s2 = p as String
                val model = o2 as LsdkTripDetailViewModel
                val str = StringFormatter.concat("loadData called, tripUuid=", s2)
                AppLogger.instance.debug(str)
                // Loading is flagged before the coroutine is launched, so observers see the
                // loading state before any data arrives.
                model.isLoading.value = true
                val continuation = LoadTripDataCoroutine(
                    model,
                    s2,
                    null
                )
                val initialization = ViewModelScopes.scopeOf(model)
                CoroutineLauncher.launch(initialization, null, null, continuation, 3)
                Unit
            }

            22 -> {
                val continuation = o2 as Continuation<Unit>
                val unit = Unit
                // Resumes the captured continuation with success and returns Unit; it ignores the
                // argument.
                continuation.resumeWith(Result.success(unit))
                unit
            }

            23 -> {
                val c1 = o2 as AnalyticsLogger
                val context = c1.context
                try {
                    // checkSelfPermission returns 0 for a granted permission, so either fine or
                    // coarse location is enough. With neither granted, no updates are requested
                    // and nothing is reported.
                    if (ForegroundCompat.checkSelfPermission(
                            context,
                            "android.permission.ACCESS_FINE_LOCATION"
                        ) == 0 || ForegroundCompat.checkSelfPermission(
                            context,
                            "android.permission.ACCESS_COARSE_LOCATION"
                        ) == 0
                    ) {
                        val g1 = c1.locationClient
                        val f0 = c1.locationRequest
                        val d01 = c1.locationCallback
                        // Updates are delivered on the calling thread's Looper, which is null on a
                        // thread without one.
                        val looper = Looper.myLooper()
                        val locationRequest = f0
                        val locationCallback = d01
                        val locationClient = g1
                        (locationClient as FusedLocationClient).requestLocationUpdates(
                            locationRequest,
                            locationCallback,
                            looper
                        )
                    }
                } catch (e1: Exception) {
                    // Any failure is wrapped with the logger's tag and the original exception as
                    // cause, then reported instead of being thrown to the caller.
                    val e2 = IllegalStateException(
                        HashCombiner.appendToString(StringBuilder(), c1.tag, " location request failure"),
                        e1
                    )
                    SdkLogger.report(c1.errorReporter, e2, null, 0, 30)
                }
                Unit
            }

            24 -> onError(p as Throwable?)
            25 -> onError(p as Throwable?)
            else -> onError(p as Throwable?)
        }
    }
}
