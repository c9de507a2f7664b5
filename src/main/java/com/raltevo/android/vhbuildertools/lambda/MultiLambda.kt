/*
 * Bundles many small callbacks into one function object: the constructor stores three captured
 * values and a branch number, and invoke routes each call by that branch to one of the helper
 * methods or to an inline block. create builds disposable effects, applyLayerProperties and
 * drawContent work on graphics layers and draw scopes, placeChildren positions measured children,
 * and onConfigurationFetched handles a configuration download result. The second invoke overload
 * serves the text-input branches 26 and 27. A given branch always reads the captures with the same
 * types and in the same positions, so a new call site must pass the captures in the order its
 * branch casts them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.lambda

import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.view.View
import android.webkit.WebView
import com.adobe.marketing.mobile.SharedStateResolver
import com.adobe.marketing.mobile.internal.configuration.ConfigurationExtension
import androidx.activity.OnBackPressedDispatcher
import com.raltevo.android.vhbuildertools.events.AnalyticsEvent
import com.raltevo.android.vhbuildertools.animation.ContentState
import androidx.compose.animation.EnterTransition
import com.raltevo.android.vhbuildertools.layoutui.ExitSpec
import com.raltevo.android.vhbuildertools.animation.ScopedDisposable
import androidx.compose.animation.EnterExitState
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.backstack.BackStackEntries
import com.raltevo.android.vhbuildertools.channels.FailedResult
import com.raltevo.android.vhbuildertools.channels.MessageChannel
import com.raltevo.android.vhbuildertools.concurrency.ChannelHolder
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import com.raltevo.android.vhbuildertools.configuration.ConfigSource
import com.raltevo.android.vhbuildertools.configuration.ConfigurationStore
import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.coroutines.Job
import androidx.navigation.compose.DialogNavigator
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.raltevo.android.vhbuildertools.drawing.FillStyle
import com.raltevo.android.vhbuildertools.effects.DisposableAction
import com.raltevo.android.vhbuildertools.foundation.OffsetLambdaNode
import com.raltevo.android.vhbuildertools.foundation.OffsetModifierNode
import com.raltevo.android.vhbuildertools.foundation.OffsetNode
import androidx.compose.foundation.gestures.Orientation
import com.raltevo.android.vhbuildertools.foundation.PaddingNode
import com.raltevo.android.vhbuildertools.foundation.RowColumnData
import com.raltevo.android.vhbuildertools.foundation.RowColumnHelper
import com.raltevo.android.vhbuildertools.foundation.RowColumnResult
import com.raltevo.android.vhbuildertools.geometry.Offset
import androidx.compose.foundation.gestures.ScrollScope
import com.raltevo.android.vhbuildertools.gestures.ScrollNode
import com.raltevo.android.vhbuildertools.graphics.ColorPalette
import com.raltevo.android.vhbuildertools.graphics.ColorValues
import com.raltevo.android.vhbuildertools.graphics.DrawingCanvas
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import com.raltevo.android.vhbuildertools.graphics.NativeCanvasUtil
import com.raltevo.android.vhbuildertools.graphics.TextShadow
import com.raltevo.android.vhbuildertools.coroutines.sendTagLastPositionLog
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import com.raltevo.android.vhbuildertools.layout.PlacedItem
import com.raltevo.android.vhbuildertools.layout.PlacementContext
import com.raltevo.android.vhbuildertools.layout.RootPlacementContext
import com.raltevo.android.vhbuildertools.lazylist.ItemProvider
import com.raltevo.android.vhbuildertools.lazylist.ListScrollState
import com.raltevo.android.vhbuildertools.lazylist.Messages
import com.raltevo.android.vhbuildertools.lazylist.ScrollToIndexTask
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.raltevo.android.vhbuildertools.lifecycleobserver.EventObserver
import androidx.compose.foundation.lazy.LazyListState
import com.raltevo.android.vhbuildertools.logs.AnalyticsLog
import com.raltevo.android.vhbuildertools.navigation.BackStackEntry
import com.raltevo.android.vhbuildertools.navigation.Destination
import com.raltevo.android.vhbuildertools.navigation.DestinationNavigator
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import com.raltevo.android.vhbuildertools.platform.ComposeHostView
import androidx.compose.runtime.DisposableEffectResult
import com.raltevo.android.vhbuildertools.runtime.MutableState
import com.raltevo.android.vhbuildertools.runtime.State2
import com.raltevo.android.vhbuildertools.saveable.RegistryHolder
import com.raltevo.android.vhbuildertools.saveable.SaveableHolder
import com.raltevo.android.vhbuildertools.screens.StartCollectLambda
import com.raltevo.android.vhbuildertools.snapshot.StateList
import com.raltevo.android.vhbuildertools.style.Decoration
import com.raltevo.android.vhbuildertools.style.UnspecifiedForeground
import com.raltevo.android.vhbuildertools.tags.TextHolder
import com.raltevo.android.vhbuildertools.tasks.ExecutorTask
import com.raltevo.android.vhbuildertools.text.ParagraphGroup
import com.raltevo.android.vhbuildertools.text.RangeUtils
import com.raltevo.android.vhbuildertools.text.SelectionPathCollector
import com.raltevo.android.vhbuildertools.textfield.FieldState
import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import androidx.compose.ui.unit.LayoutDirection
import com.raltevo.android.vhbuildertools.unit.IntOffsetUtils
import com.raltevo.android.vhbuildertools.unit.PointerEvent
import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import com.raltevo.android.vhbuildertools.util.LayoutMath
import com.raltevo.android.vhbuildertools.viewinterop.InteropViewHolder
import com.raltevo.android.vhbuildertools.scopes.ViewModelScopes
import com.raltevo.android.vhbuildertools.web.AppChromeClient
import com.raltevo.android.vhbuildertools.web.AppWebClient
import com.raltevo.android.vhbuildertools.webview.BundleState
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomActionTypes
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagLastPosition
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import it.nornevel.tag.MainActivity
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda

/**
 * Function object shared by several call sites: [branch] selects the behaviour,
 * the captured values are read from [captureI], [captureJ] and [captureK].
 */
class MultiLambda(
    val captureI: Any?,
    val captureJ: Any?,
    val captureK: Any?,
    val branch: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds a branch-16 lambda; the arguments are stored out of order, so the event goes to
     * captureI and the owner to captureJ, which is the order branch 16 in create casts them back
     * in.
     */
    constructor(owner: LifecycleOwner, event: Lifecycle.Event, state: MutableState<Any?>) : this(event, owner, state, 16)

    /**
     * Reached through invoke for branches 0, 2, 13, 16 and 18; branch 18 falls into the else arm.
     * Each arm performs its registration immediately and returns the object that undoes it when
     * the effect leaves composition.
     */
    fun create(): DisposableEffectResult {
        when (branch) {
            0 -> {
                val dispatcher = captureI as OnBackPressedDispatcher
                val owner = captureJ as LifecycleOwner
                val callback = captureK as androidx.activity.OnBackPressedCallback
                // The callback is tied to the owner's lifecycle here, and only the callback is
                // handed to the returned LogEntry.
                dispatcher.addCallback(owner, callback)
                return LogEntry(callback, 1)
            }
            2 -> {
                val list = captureI as StateList
                val state = captureK as ContentState
                // captureJ is passed through uncast as the key for the disposable.
                return ScopedDisposable(list, captureJ, state)
            }
            13 -> {
                val holder = captureI as SaveableHolder
                // Any key may be registered only once at a time, so a second registration with the
                // same key throws before the map is touched.
                if (holder.registries.containsKey(captureJ)) {
                    throw IllegalArgumentException("Key $captureJ was used multiple times ")
                }
                // Any saved state stored under this key is dropped before the new entry is
                // registered under it.
                holder.savedStates.remove(captureJ)
                val map = holder.registries
                val entry = captureK as RegistryHolder
                map.put(captureJ, entry)
                // The returned disposable holds the entry, the holder and the key, which is what
                // it needs to reach this registration again on disposal.
                return ScopedDisposable(entry, holder, captureJ)
            }
            16 -> {
                val event = captureI as Lifecycle.Event
                val state = captureK as State2<*>
                val observer = EventObserver(event, state, 0)
                val target = captureJ as LifecycleOwner
                // The observer is attached to the owner's lifecycle as soon as the effect starts,
                // not when the first event arrives.
                target.lifecycle.addObserver(observer)
                return DisposableAction(8, target, observer)
            }
            else -> {
                val list = captureI as StateList
                val entry = captureJ as BackStackEntry
                // The entry is added to the list before the disposable is built, so the list
                // already contains it while the effect is active.
                list.add(entry)
                val nav = captureK as DialogNavigator
                return ScopedDisposable(nav, entry, list)
            }
        }
    }

    /**
     * Reached from invoke for branches 3 and 21, and the two branches read their captures in
     * different slots. Branch 3 reads alpha from captureI, scale from captureJ and origin from
     * captureK, and any of them may be null. Branch 21 reads origin from captureI, scale from
     * captureJ and alpha from captureK, and none of them may be null.
     */
    fun applyLayerProperties(layer: GraphicsLayerScope) {
        when (branch) {
            3 -> {
                val alpha = captureI as State2<*>?
                layer.alpha = if (alpha != null) (alpha.value as Number).toFloat() else 1.0f
                val scale = captureJ as State2<*>?
                layer.scaleX = if (scale != null) (scale.value as Number).toFloat() else 1.0f
                layer.scaleY = if (scale != null) (scale.value as Number).toFloat() else 1.0f
                val origin = captureK as State2<*>?
                val transformOrigin = if (origin != null) (origin.value as ColorValues).value else ColorValues.DEFAULT
                // OR-ing the bit in keeps every flag that was already set on the layer.
                layer.flags = layer.flags or 0x1000
                layer.transformOrigin = transformOrigin
                return
            }
            else -> {
                // Here the states are cast without a null check, so a null capture fails with a
                // cast exception.
                val scale = captureJ as State2<*>
                layer.scaleX = (scale.value as Number).toFloat()
                layer.scaleY = (scale.value as Number).toFloat()
                layer.alpha = ((captureK as State2<*>).value as Number).toFloat()
                val origin = ((captureI as MutableState<*>).value as ColorValues).value
                layer.flags = layer.flags or 0x1000
                layer.transformOrigin = origin
                return
            }
        }
    }

    /**
     * Branch 12 draws a text field: the selection highlight first, then the text itself, clipped
     * when the layout overflows. Branch 14 falls into the else arm and draws a hosted Android view
     * onto the Compose canvas. The local flag drawn ends up true only when a clip was pushed, and
     * it decides whether the canvas is restored.
     */
    fun drawContent(scope: DrawScope) {
        var drawn = true
        when (branch) {
            12 -> {
                val state = captureI as FieldState
                val content = state.layoutResult()
                // With no layout result yet, the method draws nothing at all.
                if (content != null) {
                    val info = captureJ as TextFieldValue
                    val translator = captureK as OffsetMapping
                    val canvas = scope.drawContext.canvas
                    // A collapsed selection is only a caret, so no highlight path is built for it.
                    val collapsed = RangeUtils.isCollapsed(info.selection)
                    val textLayout = content.layout
                    if (!collapsed) {
                        val selection = info.selection
                        // Selection bounds are ordered before mapping, so a selection running from
                        // 5 back to 2 becomes start 2 and end 5, and both are then converted to
                        // transformed-text offsets.
                        val startOffset = translator.toTransformed(RangeUtils.min(selection))
                        val endOffset = translator.toTransformed(RangeUtils.max(selection))
                        if (startOffset != endOffset) {
                            val paragraphs = textLayout.multiParagraph
                            val inRange = startOffset >= 0 && startOffset <= endOffset
                            val intrinsics = paragraphs.intrinsics
                            // Both transformed offsets must lie within the laid-out text. For
                            // example, with 10 characters of text, an end offset of 12 throws.
                            if (!(inRange && endOffset <= intrinsics.annotatedString.text.length)) {
                                throw IllegalArgumentException(
                                    Messages.startWithTwoInts("Start(", startOffset, ") or End(", endOffset, ") is out of range [0..")
                                        .append(intrinsics.annotatedString.text.length).append("), or start > end!").toString()
                                )
                            }
                            val path: Path
                            if (startOffset == endOffset) {
                                path = androidx.compose.ui.graphics.a.g()
                            } else {
                                path = androidx.compose.ui.graphics.a.g()
                                // Each line that overlaps the packed start and end range adds its
                                // part of the highlight to the path through the collector.
                                BatteryOnboardingComposables.forEachLineInRange(
                                    paragraphs.lineInfos,
                                    BatteryOnboardingComposables.packTextRange(startOffset, endOffset),
                                    SelectionPathCollector(path, startOffset, endOffset),
                                )
                            }
                            // The highlight is drawn before the text so that the glyphs paint over
                            // it.
                            canvas.drawPath(path, state.selectionPaint)
                        }
                    }
                    val overflowing = textLayout.hasVisualOverflow()
                    val layoutInput = textLayout.input
                    // Clipping only applies when the text overflows and the overflow mode is not 3 (Visible).
                    if (!overflowing || layoutInput.overflow == androidx.compose.ui.text.style.TextOverflow.Visible) {
                        drawn = false
                    }
                    if (drawn) {
                        val size = textLayout.size
                        val radius = IntOffsetUtils.radius(size)
                        // The clip rectangle starts at the origin. Its first extent comes from the
                        // upper 32 bits of the packed layout size, and its second from
                        // IntOffsetUtils.radius.
                        val rect = LayoutMath.rectOf(Offset.ZERO, ComposeHelpers.offset((size shr 32).toInt(), radius))
                        // The canvas is saved before clipping so that the clip can be undone after
                        // the text is painted.
                        canvas.save()
                        DrawingCanvas.clipRect(canvas, rect)
                    }
                    val spanStyle = layoutInput.style.spanStyle
                    val decoration = spanStyle.textDecoration
                    // A missing decoration, shadow or draw style falls back to a fixed default, so
                    // the paint calls never receive null.
                    val decorationStyle = decoration ?: Decoration.NONE
                    val shadow = spanStyle.shadow
                    val shadowStyle = shadow ?: TextShadow.NONE
                    val drawStyle = spanStyle.drawStyle
                    val paintStyle = drawStyle ?: FillStyle.instance
                    try {
                        val brush = spanStyle.brush()
                        val unspecified = UnspecifiedForeground.instance
                        val foreground = spanStyle.foreground
                        // A brush takes priority over a solid color. With a brush, only the
                        // foreground's alpha is used, and it is 1.0f when the foreground is
                        // unspecified.
                        if (brush != null) {
                            val alpha = if (foreground !== unspecified) foreground.alpha() else 1.0f
                            ParagraphGroup.paintBrush(textLayout.multiParagraph, canvas, brush, alpha, shadowStyle, decorationStyle, paintStyle)
                        } else {
                            val color = if (foreground !== unspecified) foreground.color() else ColorPalette.EMPTY
                            ParagraphGroup.paintColor(textLayout.multiParagraph, canvas, color, shadowStyle, decorationStyle, paintStyle, 0, 32)
                        }
                    } catch (e: Throwable) {
                        if (drawn) canvas.restore()
                        throw e
                    }
                    if (drawn) {
                        canvas.restore()
                    }
                }
            }
            else -> {
                val holder = captureI as InteropViewHolder
                val parent = captureJ as androidx.compose.ui.node.LayoutNode
                val view: View = captureK as InteropViewHolder
                val canvas = scope.drawContext.canvas
                // A view whose visibility is 8 (View.GONE) is not drawn.
                if (holder.view.visibility != 8) {
                    // isDrawing stays true only while this block runs, and is cleared again after
                    // the draw.
                    holder.isDrawing = true
                    val node = parent.Q
                    val hostView = node as? ComposeHostView
                    // The view is drawn only when the layout node's owner is a ComposeHostView;
                    // otherwise the flag is just toggled.
                    if (hostView != null) {
                        val nativeCanvas = NativeCanvasUtil.nativeCanvasOf(canvas)
                        hostView.`getAndroidViewsHandler$ui_release`()
                        view.draw(nativeCanvas)
                    }
                    holder.isDrawing = false
                }
            }
        }
    }

    /**
     * Reached from invoke for branches 1, 6, 7, 8, 9 and 10, where 10 falls into the else arm.
     * Every arm places children with a zero layer z-index. Pixel positions come from density
     * conversion of dp values, from a packed offset, or from precomputed row or column positions.
     */
    fun placeChildren(scope: PlacementContext) {
        when (branch) {
            1 -> {
                scope as RootPlacementContext
                // With no current coordinates yet, the pending delegate gets a chance to update
                // them before the check below.
                if (PlacementContext.currentCoordinates == null) {
                    val pending = PlacementContext.currentDelegate
                    pending?.update()
                }
                if (PlacementContext.currentCoordinates != null) {
                    val node = captureJ as MeasureScope
                    captureK as ContentState
                    node.isLookingAhead()
                }
                val child = captureI as PlacedItem
                // The single child always sits at the top-left corner, whatever the lookahead
                // check returned.
                PlacementContext.placeAt(child, 0, 0, 0.0f)
                return
            }
            6 -> {
                val capI = captureI as OffsetModifierNode
                // When rtlAware is set, placement goes through placeRelativeAt; otherwise the same
                // x and y go to placeAt.
                if (capI.rtlAware) {
                    val child = captureJ as PlacedItem
                    val density = captureK as MeasureScope
                    // The x and y values are converted from dp to whole pixels by roundToPx
                    // against the captured measure scope.
                    PlacementContext.placeRelativeAt(scope, child, density.roundToPx(capI.x), density.roundToPx(capI.y))
                } else {
                    val child = captureJ as PlacedItem
                    val density = captureK as MeasureScope
                    val x = density.roundToPx(capI.x)
                    val y = density.roundToPx(capI.y)
                    val owner = PlacementContext.defaultScope
                    PlacementContext.placeAt(child, x, y, 0.0f)
                }
                return
            }
            7 -> {
                val capI = captureI as OffsetLambdaNode
                // The offset lambda runs with the measure scope as its receiver and returns a
                // packed value. x is taken from the upper 32 bits, and y is extracted by
                // PointerEvent.x.
                val offset = (capI.offset.invoke(captureJ as MeasureScope) as PointerEvent).packed
                if (capI.rtlAware) {
                    PlacementContext.placeRelativeOffsetAt(scope, captureK as PlacedItem, (offset shr 32).toInt(), PointerEvent.x(offset))
                } else {
                    PlacementContext.placeWithLayerAt(scope, captureK as PlacedItem, (offset shr 32).toInt(), PointerEvent.x(offset), null, 12)
                }
                return
            }
            8 -> {
                val capI = captureI as OffsetNode
                if (capI.rtlAware) {
                    val child = captureJ as PlacedItem
                    val density = captureK as MeasureScope
                    PlacementContext.placeRelativeAt(scope, child, density.roundToPx(capI.x), density.roundToPx(capI.y))
                } else {
                    val child = captureJ as PlacedItem
                    val density = captureK as MeasureScope
                    val x = density.roundToPx(capI.x)
                    val y = density.roundToPx(capI.y)
                    val owner = PlacementContext.defaultScope
                    PlacementContext.placeAt(child, x, y, 0.0f)
                }
                return
            }
            9 -> {
                val child = captureI as PlacedItem
                val density = captureJ as MeasureScope
                val sizing = captureK as PaddingNode
                // The left padding depends on the layout direction, so in an RTL layout the child
                // is pushed in by whatever leftPadding returns for RTL. The top padding does not
                // depend on direction.
                val x = density.roundToPx(sizing.paddingValues.leftPadding(density.layoutDirection))
                val y = density.roundToPx(sizing.paddingValues.topPadding())
                val owner = PlacementContext.defaultScope
                PlacementContext.placeAt(child, x, y, 0.0f)
                return
            }
            else -> {
                val layout = captureI as RowColumnHelper
                val measured = captureJ as RowColumnResult
                val direction = (captureK as MeasureScope).layoutDirection
                // Only children in the range from startIndex up to but not including endIndex are
                // placed. A child's own RowColumnData alignment overrides the layout's default
                // cross-axis alignment.
                for (index in measured.startIndex until measured.endIndex) {
                    val child = layout.placeables[index]!!
                    val data = (layout.measurables[index] as Measurable).parentData()
                    val parentData = data as? RowColumnData
                    val alignment = parentData?.crossAxisAlignment ?: layout.crossAxisAlignment
                    val horizontal = Orientation.Horizontal
                    val orientation = layout.orientation
                    // The cross-axis size is the child's height in a row and its width in a
                    // column.
                    val size = if (orientation == horizontal) child.measuredHeight else child.measuredWidth
                    // The alignment gets the space left over on the cross axis. For example, a
                    // cross size of 100 and a child of 40 leave 60, which a centring alignment
                    // turns into 30. Rows always pass Ltr, because their cross axis is vertical.
                    val pos = alignment.align(
                        measured.crossAxisSize - size,
                        if (orientation == horizontal) LayoutDirection.Ltr else direction,
                    ) + 0
                    val start = measured.startIndex
                    val offsets = measured.mainAxisPositions
                    if (orientation == horizontal) {
                        // mainAxisPositions is indexed relative to startIndex, so with startIndex
                        // 2 the child at index 3 reads offsets[1].
                        val offset = offsets[index - start]
                        val owner = PlacementContext.defaultScope
                        PlacementContext.placeAt(child, offset, pos, 0.0f)
                    } else {
                        val offset = offsets[index - start]
                        val owner = PlacementContext.defaultScope
                        PlacementContext.placeAt(child, pos, offset, 0.0f)
                    }
                }
                return
            }
        }
    }

    /**
     * Branch 19 handles a remote configuration download inside ConfigurationExtension, and branch
     * 20 (the else arm) feeds a ConfigurationStore and a callback. In both branches a null map
     * means the download failed.
     */
    fun onConfigurationFetched(config: Map<String, Any?>?) {
        when (branch) {
            19 -> {
                if (config != null) {
                    val extension = captureI as ConfigurationExtension
                    val pending = extension.g_3
                    // A retry that is still pending is cancelled without interrupting it, and then
                    // cleared so that no later download is started.
                    pending?.cancel(false)
                    extension.g_3 = null
                    // The counter is reset to zero on success, so the next failure starts again at
                    // the shortest delay.
                    extension.f = 0
                    extension.h(ConfigSource.REMOTE, captureJ as SharedStateResolver?)
                } else {
                    AnalyticsLog.log(
                        "Configuration",
                        "Configuration",
                        "Failed to download configuration. Applying Will retry download.",
                    )
                    val resolver = captureJ as SharedStateResolver?
                    resolver?.resolve((captureI as ConfigurationExtension).c.f)
                    val extension = captureI as ConfigurationExtension
                    val key = captureK as String?
                    // The retry delay grows by five seconds with every failed attempt.
                    val delay = ++extension.f * 5000L
                    val task = ExecutorTask(extension, key, 9)
                    val unit = TimeUnit.MILLISECONDS
                    val future: ScheduledFuture<*> = extension.retryWorker.schedule(task, delay, unit)
                    // The future is stored so that a later successful download can cancel it.
                    extension.g_3 = future
                }
                (captureI as ConfigurationExtension).a_3.g()
                return
            }
            else -> {
                if (config != null) {
                    val store = captureI as ConfigurationStore
                    store.update(config)
                    // The download time is recorded under the key in captureJ after the store has
                    // absorbed the new values.
                    store.timestamps.put(captureJ as String, Date())
                    (captureK as (Any?) -> Any?).invoke(store.value)
                } else {
                    (captureK as (Any?) -> Any?).invoke(null)
                }
                return
            }
        }
    }

    /**
     * Routes the call by branch. Branches with a helper method cast p1 to that helper's parameter
     * type; the others are handled inline. Most branches return Unit, but 11 returns true, 4
     * returns a ColorValues, 17 a back stack entry or null, 23 the new WebView and 24 the Boolean
     * from its callback.
     */
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0, 2, 13, 16, 18 -> return create()
            1, 6, 7, 8, 9, 10 -> {
                placeChildren(p1 as PlacementContext)
                return Unit
            }
            3, 21 -> {
                applyLayerProperties(p1 as GraphicsLayerScope)
                return Unit
            }
            4 -> {
                // Works out the transform origin for each enter or exit phase, defaulting to
                // ColorValues.DEFAULT when no scale transition supplies one.
                val phase = p1 as EnterExitState
                var origin: ColorValues? = null
                when (phase) {
                    EnterExitState.Visible -> origin = captureI as ColorValues?
                    EnterExitState.PreEnter -> {
                        val enter = (captureJ as EnterTransition).data.scale
                        if (enter != null) {
                            origin = ColorValues(enter.transformOrigin)
                        } else {
                            val exit = (captureK as ExitSpec).data.scale
                            if (exit != null) {
                                origin = ColorValues(exit.transformOrigin)
                            }
                        }
                    }
                    EnterExitState.PostExit -> {
                        val exit = (captureK as ExitSpec).data.scale
                        if (exit != null) {
                            origin = ColorValues(exit.transformOrigin)
                        } else {
                            val enter = (captureJ as EnterTransition).data.scale
                            if (enter != null) {
                                origin = ColorValues(enter.transformOrigin)
                            }
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                val result = if (origin != null) origin.value else ColorValues.DEFAULT
                return ColorValues(result)
            }
            5 -> {
                val delta = (p1 as Number).toFloat()
                // The delta's sign is flipped unless reverseDirection is set. The consumed amount
                // is multiplied back by the same sign, so it is compared in the caller's
                // direction.
                val sign = if ((captureI as ScrollNode).reverseDirection) 1.0f else -1.0f
                val scaled = sign * delta
                val consumed = (captureJ as ScrollScope).scrollBy(scaled)
                val result = consumed * sign
                // For example, a delta of 10 scrolled forward becomes -10, and if only -4 is
                // consumed the result is 4. Since 4 is less than 10, the job is cancelled, which
                // stops an animation that has stalled against a bound.
                if (Math.abs(result) < Math.abs(delta)) {
                    val job = captureK as Job
                    val e = CancellationException("Scroll animation cancelled because scroll was not consumed ($result < $delta)")
                    e.initCause(null)
                    job.cancel(e)
                }
                return Unit
            }
            11 -> {
                val index = (p1 as Number).toInt()
                val owner = (captureI as () -> Any?).invoke() as ItemProvider
                // The index must lie in the range from 0 to itemCount minus 1. With 5 items, index
                // 5 throws before any coroutine is launched.
                if (!(index >= 0 && index < owner.itemCount())) {
                    throw IllegalArgumentException(
                        Messages.startWithInt("Can't scroll to index ", index, ", it is out of bounds [0, ")
                            .append(owner.itemCount()).append(')').toString()
                    )
                }
                CoroutineLauncher.launch(
                    captureJ as CoroutineScope, null, null,
                    ScrollToIndexTask(captureK as ListScrollState, index, null), 3,
                )
                // Returning true only means the scroll was launched, not that it has finished.
                return true
            }
            12, 14 -> {
                drawContent(p1 as DrawScope)
                return Unit
            }
            15 -> {
                val error = p1 as Throwable?
                (captureI as (Throwable?) -> Any?).invoke(error)
                val holder = captureJ as ChannelHolder
                (holder.channel as MessageChannel).close(error)
                var unit: Unit?
                do {
                    // Each item still buffered is passed to captureK together with the error. The
                    // loop ends when tryReceive yields nothing or a FailedResult.
                    var next: Any? = (holder.channel as MessageChannel).tryReceive().getOrNull()
                    if (next is FailedResult) next = null
                    if (next == null) {
                        unit = null
                    } else {
                        (captureK as (Any?, Throwable?) -> Any?).invoke(next, error)
                        unit = Unit
                    }
                } while (unit != null)
                return Unit
            }
            17 -> {
                val entry = p1 as BackStackEntry
                val destination = entry.destination as? Destination
                var result: Any? = null
                // An entry whose destination is not a Destination maps to null.
                if (destination != null) {
                    val navigator = captureI as DestinationNavigator
                    entry.arguments()
                    Messages.verify(captureK)
                    val next = navigator.navigate(destination)
                    if (next != null) {
                        // When the navigator returns the same destination, the original entry is
                        // reused. A different destination gets a new entry that carries the
                        // original arguments plus the new destination's defaults.
                        if (next == destination) {
                            result = entry
                        } else {
                            val state = navigator.state()
                            val args = next.addDefaultArguments(entry.arguments())
                            val host = state.controllerState
                            result = BackStackEntries.create(host.context, next, args, host.hostLifecycleState(), host.viewModel)
                        }
                    }
                }
                return result
            }
            19, 20 -> {
                onConfigurationFetched(p1 as Map<String, Any?>?)
                return Unit
            }
            22 -> {
                val text = p1 as TextFieldValue
                val length = text.annotatedString.text.length
                val value = text.annotatedString
                // A one-character text goes to the character callback. Any other length, including
                // zero, goes to the string callback with the text from the previous state removed
                // from its start. For example, previous "ab" and new "abc" give "c", and when the
                // previous text is not a prefix the whole new text is passed.
                if (length == 1) {
                    (captureI as (Char) -> Any?).invoke(value.text[0])
                } else {
                    val function = captureJ as (String) -> Any?
                    val s1 = value.text
                    val n4: State2<*> = captureK as MutableState<*>
                    function.invoke(s1.removePrefix((n4.value as TextFieldValue).annotatedString.text))
                }
                return Unit
            }
            23 -> {
                val context = p1 as Context
                // A new WebView is built on each call. Zoom is allowed, and JavaScript is switched
                // off.
                val view = WebView(context)
                val state = captureI as BundleState
                val chrome = captureJ as AppChromeClient
                val client = captureK as AppWebClient
                val settings = view.settings
                settings.loadWithOverviewMode = true
                settings.javaScriptEnabled = false
                settings.setSupportZoom(true)
                val saved = state.savedBundle
                if (saved != null) {
                    // Saved state is restored before the clients are attached.
                    view.restoreState(saved)
                }
                view.webChromeClient = chrome
                view.webViewClient = client
                // The new view is published through loadState before it is returned.
                state.loadState.value = view
                return view
            }
            24 -> {
                val url = p1 as String?
                (captureI as (Any?, Any?) -> Any?).invoke(CustomActionTypes.CUSTOM_ACTION, true)
                val action = captureJ as String?
                if (action != null) {
                    val command = EventBridge.Companion
                    val name = "apertura $action"
                    val effect = "apertura $action"
                    // The analytics event is sent only when captureJ holds an action name. The
                    // effect and detail fields both hold "apertura " followed by that name.
                    EventBridge.trackAnalytics(AnalyticsEvent("event_name", mapOf("action_name" to action, "action_effect" to effect, "action_detail" to name)))
                }
                // Whatever captureK returns for the URL is returned as the Boolean result.
                return (captureK as (String?) -> Boolean).invoke(url)
            }
            25 -> {
                val position = p1 as TagLastPosition?
                if (position != null) {
                    // The position log is sent only when captureJ holds a non-null string. The map
                    // is opened either way.
                    val value = (captureJ as MutableState<*>).value as String?
                    if (value != null) {
                        val model = captureK as HomeViewModel
                        CoroutineLauncher.launch(ViewModelScopes.scopeOf(model), null, null, { sendTagLastPositionLog(model, value, position) }, 3)
                    }
                    val context: Context = captureI as MainActivity
                    val encoded = Uri.encode(position.position)
                    // For example, latitude 45.1, longitude 9.2 and position "Gate A" produce
                    // geo:45.1,9.2?q=45.1,9.2(Gate%20A)&mode=w, because only the label is
                    // URI-encoded.
                    val uri = Uri.parse("geo:" + position.lat + "," + position.lon + "?q=" + position.lat + "," + position.lon + "(" + encoded + ")&mode=w")
                    val intent = Intent("android.intent.action.VIEW", uri)
                    try {
                        context.startActivity(intent)
                    } catch (e2: Exception) {
                        AppLogger.logger.error(e2, "No suitable apps installed to open the map")
                        try {
                            val uri1 = Uri.parse("https://www.google.com/maps/dir/?api=1&destination=" + encoded + "&travelmode=walking")
                            context.startActivity(Intent("android.intent.action.VIEW", uri1))
                        } catch (e3: Exception) {
                            AppLogger.logger.error(e3, "An error occurred to start map browser intent")
                        }
                    }
                }
                return Unit
            }
            26, 27 -> {
                // Branches 26 and 27 share their text handling in the String overload of invoke
                // below.
                invoke(p1 as String?)
                return Unit
            }
            28 -> {
                val location = p1 as Location?
                val handled = location?.let {
                    (captureJ as (Any?) -> Any?).invoke(Pair(it.latitude, it.longitude))
                    Unit
                } ?: run {
                    (captureK as (Any?) -> Any?).invoke(null)
                }
                (captureI as (Boolean) -> Any?).invoke(false)
                return Unit
            }
            else -> {
                val flag = p1 as Boolean
                // Collection is started before the state is changed. Only the second half of the
                // stored Pair is replaced by the flag, and the first half is kept.
                CoroutineLauncher.launch(captureI as CoroutineScope, null, null, StartCollectLambda(captureJ as LazyListState, null), 3)
                val state = captureK as MutableState<Any?>
                state.value = (state.value as Pair<Any?, Any?>).copy(second = flag)
                return Unit
            }
        }
    }

    /**
     * Called from invoke for branches 26 and 27 only.
     */
    fun invoke(text: String?) {
        when (branch) {
            26 -> {
                // Branch 26 requires non-null text, and the non-null assertion throws otherwise.
                // Empty text skips the callback, but captureK is still set to false.
                if (text!!.length > 0) {
                    val function = captureI as ((String, Any?) -> Any?)?
                    if (function != null) {
                        // The trimmed text is passed along with the current value of the
                        // TextHolder, and only when the callback itself is not null.
                        function.invoke(text.trim().toString(), (captureJ as TextHolder).value)
                    }
                }
                (captureK as MutableState<Any?>).value = false
                return
            }
            else -> {
                // Non-null text is stored, and captureJ is set to true. Null text sets only
                // captureK to true and leaves the stored text as it was.
                if (text != null) {
                    (captureI as MutableState<Any?>).value = text
                    (captureJ as MutableState<Any?>).value = true
                } else {
                    (captureK as MutableState<Any?>).value = true
                }
                return
            }
        }
    }
}
