/*
 * Packs many small callbacks into one zero-argument function object, where three untyped captured
 * values plus caseIndex decide at each call what the values are cast to and what runs. invoke
 * computes values itself for cases 0 to 2. It forwards 3, 4 and 7 to 15 to runAction and 5 and 6
 * to notifyListeners, returning Unit for both, and sends every other index to resolveList, which
 * returns a list of certificates or proxies. The captured values must match the types the chosen
 * branch casts to; a mismatch throws ClassCastException when the lambda runs, not when it is
 * built.
 */
package com.raltevo.android.vhbuildertools.callbacks

import android.content.Context
import android.os.Build
import android.widget.Toast
import com.raltevo.android.vhbuildertools.pj.AnomalyAlertBannerModel
import android.view.View
import com.raltevo.android.vhbuildertools.composables.ContentMeasure
import com.raltevo.android.vhbuildertools.composables.RangeState
import com.raltevo.android.vhbuildertools.composables.TextBuilders
import com.raltevo.android.vhbuildertools.config2.ComposableLambdaFactory
import okhttp3.internal.connection.RealCall
import com.raltevo.android.vhbuildertools.consentdata.ConsentRequest
import com.raltevo.android.vhbuildertools.consentdata.ConsentResult
import com.raltevo.android.vhbuildertools.consent.ConsentListener
import com.raltevo.android.vhbuildertools.constraints.ContentBuilder
import com.raltevo.android.vhbuildertools.constraints.PropertyEntry
import com.raltevo.android.vhbuildertools.constraints.PropertyNode
import androidx.constraintlayout.core.state.State
import com.raltevo.android.vhbuildertools.event.listeners.DispatchListener
import com.raltevo.android.vhbuildertools.event.listeners.EventDispatcher
import com.raltevo.android.vhbuildertools.events.AnalyticsEvent
import com.raltevo.android.vhbuildertools.functions.IntegerAction
import com.raltevo.android.vhbuildertools.geometry.Offset
import com.raltevo.android.vhbuildertools.gestures.BringIntoViewState
import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import androidx.compose.ui.focus.FocusRequester
import com.raltevo.android.vhbuildertools.focus.release
import okhttp3.Address
import com.raltevo.android.vhbuildertools.bo.RequestSource
import okhttp3.HttpUrl
import com.raltevo.android.vhbuildertools.bo.SslContext
import com.raltevo.android.vhbuildertools.bo.clean
import com.raltevo.android.vhbuildertools.bo.list
import com.raltevo.android.vhbuildertools.httputil.HttpUtils
import com.raltevo.android.vhbuildertools.items.Identifiable
import androidx.compose.ui.platform.ClipboardManager
import androidx.customview.poolingcontainer.PoolingContainerListener
import androidx.compose.ui.layout.LayoutCoordinates
import com.raltevo.android.vhbuildertools.layout.SlotItem
import com.raltevo.android.vhbuildertools.layout.parentData
import com.raltevo.android.vhbuildertools.scopes.ViewModelScopes
import com.raltevo.android.vhbuildertools.material.ContentHolder
import com.raltevo.android.vhbuildertools.geometry.ParcelReader
import com.raltevo.android.vhbuildertools.geometry.xOf
import com.raltevo.android.vhbuildertools.geometry.yOf
import androidx.constraintlayout.core.parser.CLParsingException
import androidx.constraintlayout.core.parser.CLObject
import com.raltevo.android.vhbuildertools.parser.typeName
import com.raltevo.android.vhbuildertools.permissions.PermissionHandle
import com.raltevo.android.vhbuildertools.relocation.BringIntoViewNode
import com.raltevo.android.vhbuildertools.runtime.MutableState
import com.raltevo.android.vhbuildertools.runtime.State2
import com.raltevo.android.vhbuildertools.pager.ScrollableState
import com.raltevo.android.vhbuildertools.simulation.forceSyncCoroutine
import com.raltevo.android.vhbuildertools.text.AnnotatedString
import com.raltevo.android.vhbuildertools.unit.IntOffsetUtils
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomActionTypes
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomMessageHtmlPart
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripViewModel
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.TripLogsEventsViewModel
import it.nornevel.tag.MainActivity
import androidx.customview.poolingcontainer.removePoolingContainerListener
import java.net.Proxy
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda

/**
 * caseIndex is fixed at construction, so one instance always takes the same branch, and the
 * meaning of captured1 to captured3 depends entirely on that branch.
 */
@Suppress("UNCHECKED_CAST")
class ActionLambda(
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val caseIndex: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Walks dispatcher.listeners in order and calls only listeners of the matching type, silently
     * skipping the rest. Index 5 passes captured3 and the nullable message to each
     * ConsentListener; any other index (6 when reached through invoke) passes the nullable request
     * and result to each DispatchListener.
     */
    fun notifyListeners() {
        when (caseIndex) {
            5 -> {
                val dispatcher = captured1 as EventDispatcher
                val message = captured2 as String?
                for (listener in dispatcher.listeners) {
                    if (listener is ConsentListener) {
                        listener.onConsentEvent(captured3, message)
                    }
                }
            }
            else -> {
                val dispatcher = captured1 as EventDispatcher
                val request = captured2 as ConsentRequest?
                val result = captured3 as ConsentResult?
                for (listener in dispatcher.listeners) {
                    if (listener is DispatchListener) {
                        listener.onDispatch(request, result)
                    }
                }
            }
        }
    }

    /**
     * Side-effect branches. Through invoke, index 15 lands in the else branch, which copies an
     * Identifiable id to the clipboard.
     */
    fun runAction() {
        when (caseIndex) {
            3 -> {
                (captured1 as View).also { view ->
                    view.removeOnAttachStateChangeListener(captured2 as View.OnAttachStateChangeListener)
                    // Both listeners are removed from the same view captured1, undoing a
                    // registration of captured2 and captured3 on it.
                    view.removePoolingContainerListener(captured3 as PoolingContainerListener)
                }
            }
            4 -> {
                // Run each node's block on the object stored under its key, creating the object when it is missing.
                val slots = captured1 as List<*>
                val builder = captured2 as ContentBuilder
                for (index in 0 until slots.size) {
                    // The as? cast below lets slots whose parent data is not a PropertyNode skip
                    // the store work.
                    val parentData = (slots[index] as SlotItem).parentData()
                    val node = parentData as? PropertyNode
                    if (node != null) {
                        val registry = builder.registry
                        val key = node.key
                        // The store is keyed by the string form of key.id, e.g. id 7 is stored
                        // under "7", so ids that print alike share one entry.
                        val id = key.id.toString()
                        val store = registry.store
                        // A missing entry, or one that is not a CLObject, is replaced with an
                        // empty CLObject before the read below.
                        if ((store.getOrNull(id) as? CLObject) == null) {
                            store.put(id, CLObject(CharArray(0)))
                        }
                        // The entry is read again after the possible put; if it is still not a
                        // CLObject, parsing fails with a message naming the found type and value.
                        val element = store.get(id)
                        if (element !is CLObject) {
                            throw CLParsingException(
                                TextBuilders.builderOf("no object found for key <", id, ">, found [")
                                    .append(element.typeName()).append("] : ").append(element).toString(),
                                store,
                            )
                        }
                        // The block receives the key id paired with the object held in the store
                        // under that id.
                        node.block.invoke(PropertyEntry(key.id, element))
                    }
                    builder.nodes.add(node)
                }
                val registry = builder.registry
                val scope = captured3 as State
                // Runs once, after every slot has been processed, passing the store and the
                // captured State to the factory with IntegerAction(6).
                ComposableLambdaFactory.dispatch(IntegerAction(6), registry.store, scope)
            }
            7 -> {
                (captured1 as Context).also { context ->
                    (captured2 as ClipboardManager).setText(AnnotatedString(captured3 as String))

                    // Only show a toast for Android 12L and lower.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                        Toast.makeText(
                            context,
                            "Copied",
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
            }
            8 -> {
                val part = captured1 as CustomMessageHtmlPart
                // The link callback runs only when a link is present. Its result must be a Boolean
                // or the cast throws, and the value is then discarded.
                part.customActionMessage!!.link?.also {
                    (captured3 as Function1<String, *>).invoke(it) as Boolean
                }
                (captured2 as Function2<CustomActionTypes, Boolean, *>).invoke(
                    CustomActionTypes.CUSTOM_ACTION,
                    true
                )
                // customActionMessage is read again through !!; the earlier !! has already thrown
                // if it was null.
                val label = part.customActionMessage!!.label
                // The label fills all three analytics fields, e.g. label Info gives action_effect
                // "apertura Info".
                EventBridge.trackAnalytics(AnalyticsEvent(
                    "event_name",
                    mapOf(
                        "action_name" to label,
                        "action_effect" to "apertura $label",
                        "action_detail" to "apertura $label"
                        )
                ))
            }
            9 -> {
                // The banner title becomes action_detail. The event is recorded before captured3
                // runs, so tracking happens even if that callback throws.
                val detail = (captured1 as AnomalyAlertBannerModel).title
                val actionName = captured2 as String
                EventBridge.trackAnalytics(AnalyticsEvent(
                    "event_name",
                    mapOf(
                        "action_name" to actionName,
                        "action_effect" to "gestione consensi",
                        "action_detail" to detail
                    )
                ))
                (captured3 as Function0<*>).invoke()
            }
            // Both states are written before captured1 runs, so the callback already observes
            // captured2 as true and captured3 as false.
            10 -> {
                (captured2 as MutableState<Boolean>).value = true
                (captured3 as MutableState<Boolean>).value = false
                (captured1 as Function0<*>).invoke()
            }
            // Focus is released only after the callback returns; if the callback throws, the
            // release is skipped.
            11 -> {
                (captured3 as MutableState<Boolean>).value = true
                (captured1 as Function0<*>).invoke()
                FocusRequester.release(captured2 as FocusRequester)
            }
            12 -> {
                (captured1 as PermissionHandle).launchPermissionRequest()
                // Lowercasing comes first, so both À and à end up as a, e.g. "Attività" becomes
                // "attivita".
                val value = (captured2 as String).lowercase().replace("\u00E0", "a")
                EventBridge.trackAnalytics(
                    AnalyticsEvent(
                        "event_name",
                        mapOf(
                            "action_name" to "autorizza",
                            "action_effect" to "gestione autorizzazioni",
                            "action_detail" to value,
                        ),
                    ),
                )
                (captured3 as Function0<*>).invoke()
            }
            // Same copy-and-toast as case 7, but the text is the trip id of the
            // TripLogsEventsViewModel, and the Context and ClipboardManager come from captured2
            // and captured3.
            13 -> {
                (captured2 as Context).also { context ->
                    (captured3 as ClipboardManager).setText(AnnotatedString((captured1 as TripLogsEventsViewModel).tripId))

                    // Only show a toast for Android 12L and lower.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                        Toast.makeText(
                            context,
                            "Copied",
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
            }
            14 -> {
                val model = captured1 as LsdkTripViewModel
                // Returns as soon as the coroutine is launched in the model's scope. The casts of
                // captured2 and captured3 happen inside the block, so a wrong type fails within
                // the coroutine rather than here.
                CoroutineLauncher.launch(
                    ViewModelScopes.scopeOf(model),
                    block = {
                        forceSyncCoroutine(
                            model,
                            captured3 as ContentHolder,
                            captured2 as MainActivity,
                        )
                    },
                )
            }
            else -> {
                (captured1 as Context).also { context ->
                    (captured2 as ClipboardManager).setText(AnnotatedString((captured3 as Identifiable).id))

                    // Only show a toast for Android 12L and lower.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                        Toast.makeText(
                            context,
                            "Copied",
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * The result depends on the branch: an item provider, a ScrollableState, translated bounds or
     * null, Unit, or a list.
     */
    override fun invoke(): Any? =
        when (caseIndex) {
            0 -> {
                // The State2 is read on each call, so every new provider reflects the content
                // value current at that moment.
                val content = (captured1 as State2<*>).value as ListContent
                val state = captured2 as ListState
                // The key-to-index map covers only the index range nearest the current scroll
                // position.
                val keyIndexMap = ContentMeasure(
                    (state.scrollPosition.nearestRangeState as RangeState).value as IntRange,
                    content,
                )
                ItemProviderImpl(state, content, captured3 as ItemScope, keyIndexMap)
            }
            // captured3 is invoked to get a Number, which is truncated toward zero, e.g. 2.9 gives
            // 2.
            1 -> ScrollableState(
                (captured1 as State2<*>).value as Function4<*, *, *, *, *>,
                (captured2 as State2<*>).value as Function1<*, *>,
                ((captured3 as Function0<*>).invoke() as Number).toInt(),
            )
            2 -> {
                val bounds = BringIntoViewNode.boundsInRoot(
                    captured1 as BringIntoViewNode,
                    captured2 as LayoutCoordinates,
                    captured3 as Function0<*>,
                )
                // A null bounds result makes this branch return null without touching the
                // responder.
                bounds?.let { local ->
                    val node = captured1 as BringIntoViewNode
                    val state = node.responder as BringIntoViewState
                    // A viewport size equal to the packed value 0L is treated as unplaced layout,
                    // which throws instead of computing an offset.
                    if (!IntOffsetUtils.isEqualTo(state.viewportSize, 0L)) {
                        val scrollOffset = state.computeScrollOffset(state.viewportSize, local)
                        // The rectangle is shifted by the negated scroll offset, e.g. an offset of
                        // (0, 120) moves the bounds up by 120.
                        local.translate(
                            ParcelReader.offset(
                                -Offset.xOf(scrollOffset),
                                -Offset.yOf(scrollOffset),
                            ),
                        )
                    } else {
                        throw IllegalStateException(
                            "Expected BringIntoViewRequester to not be used before parents are placed.",
                        )
                    }
                }
            }
            // These branches return Unit so that invoke always yields a value.
            3, 4, 7, 8, 9, 10, 11, 12, 13, 14, 15 -> {
                runAction()
                Unit
            }
            5, 6 -> {
                notifyListeners()
                Unit
            }
            else -> resolveList()
        }

    /**
     * Handles 16, 17 and any index that invoke's other branches do not claim.
     */
    fun resolveList(): List<*>? =
        when (caseIndex) {
            16 -> {
                // With no cleaner, captured2 is used unchanged. Either way every element must be
                // an X509Certificate, or the map throws ClassCastException.
                val cleaner = (captured1 as SslContext).cleaner
                (
                    cleaner?.clean(
                        captured3 as String,
                        captured2 as List<*>,
                    ) ?: (captured2 as List<*>)
                ).map { it as X509Certificate }
            }
            17 -> {
                // Unlike case 16, a missing cleaner is not tolerated: the !! throws
                // NullPointerException.
                val cleaner = (captured1 as SslContext).cleaner!!
                val chain = (captured2 as RequestSource).list()
                // The chain is cleaned against the host of the captured Address URL.
                cleaner.clean((captured3 as Address).url.host, chain)
            }
            else -> {
                // An explicit proxy takes precedence over the selector and is returned as the
                // single element.
                val proxy = captured2 as Proxy?
                if (proxy != null) {
                    listOf(proxy)
                } else {
                    val uri = (captured3 as HttpUrl).toUri()
                    // A URI with no host skips the selector and yields a direct connection.
                    if (uri.host == null) {
                        HttpUtils.immutableListOf(Proxy.NO_PROXY)
                    } else {
                        val proxies = (captured1 as RealCall).client.proxySelector.select(uri)
                        // A null or empty selector result falls back to a NO_PROXY list, so this
                        // branch never returns an empty list.
                        if (proxies.isNullOrEmpty()) {
                            HttpUtils.immutableListOf(Proxy.NO_PROXY)
                        } else {
                            HttpUtils.toImmutableList(proxies)
                        }
                    }
                }
            }
        }
}
