/*
 * Packs several unrelated one-argument callbacks into one class: five untyped slots plus a tag,
 * with the tag deciding what each slot and the argument hold. Tags 0 and 2 go through create to
 * set up an effect and return its disposal handle. Tag 1 draws a text cursor over node content.
 * Tag 3 computes navigation fade data and keeps per-destination offsets in a shared map. Tag 4, or
 * any other tag, registers navigation routes through buildRoutes. Every branch casts its slots
 * unchecked, so a tag paired with the wrong slot types throws on first use.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.lambda

import com.raltevo.android.vhbuildertools.anim.AnimatedValue
import com.raltevo.android.vhbuildertools.layoutui.ExitSpec
import com.raltevo.android.vhbuildertools.layoutui.FadeTarget
import com.raltevo.android.vhbuildertools.layoutui.FadeTransitionData
import com.raltevo.android.vhbuildertools.animation.TransitionDefaults
import com.raltevo.android.vhbuildertools.layoutui.TransitionSpec
import com.raltevo.android.vhbuildertools.composition.ComposableLambdas
import com.raltevo.android.vhbuildertools.results.ResultContract
import androidx.compose.ui.geometry.Rect
import com.raltevo.android.vhbuildertools.geometry.SizeOps
import androidx.compose.ui.graphics.Brush
import androidx.navigation.compose.ComposeNavigator
import com.raltevo.android.vhbuildertools.navcompose.ParcelReader
import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import com.raltevo.android.vhbuildertools.lambdas3.ComposableInfo
import com.raltevo.android.vhbuildertools.lambdas3.k0 as NavController
import androidx.navigation.NavGraphBuilder
import com.raltevo.android.vhbuildertools.node.NodeDrawScope
import com.raltevo.android.vhbuildertools.node.NodeUtils
import androidx.compose.ui.window.PopupProperties
import androidx.compose.ui.platform.AbstractComposeView
import androidx.activity.result.ActivityResultRegistry
import androidx.compose.runtime.DisposableEffectResult
import com.raltevo.android.vhbuildertools.runtime.ObservedState
import com.raltevo.android.vhbuildertools.screens.CustomMessageContent
import com.raltevo.android.vhbuildertools.screens.ScreenLambda
import com.raltevo.android.vhbuildertools.screens.ScreenSectionContent
import com.raltevo.android.vhbuildertools.text.TextLayout
import com.raltevo.android.vhbuildertools.text.TextRanges
import com.raltevo.android.vhbuildertools.textfield.CursorDefaults
import com.raltevo.android.vhbuildertools.textfield.TextFieldState
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.LayoutDirection
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkSettingsViewModel
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripDetailViewModel
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel
import it.nornevel.tag.MainActivity
import kotlin.jvm.internal.Lambda

class RouteLambda(
    @JvmField val owner: Any?,
    @JvmField val holder: Any?,
    @JvmField val label: Any?,
    @JvmField val extra: Any?,
    @JvmField val state: Any?,
    @JvmField val tag: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Maps popup, onDismiss, testTag, settings and direction to owner, holder, label, extra and
     * state under tag 2, which is the layout create reads back.
     */
    constructor(popup: AbstractComposeView, onDismiss: Function0<*>, settings: PopupProperties, testTag: String, direction: LayoutDirection) :
        this(popup, onDismiss, testTag, settings, direction, 2)

    /**
     * Under tag 4, activity is stored in extra and messages in state; buildRoutes reads both for
     * the custom message route.
     */
    constructor(navController: NavController, model: LoginViewModel, callback: Function0<*>, messages: ObservedState, activity: MainActivity) :
        this(navController, model, callback, activity, messages, 4)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (tag) {
            0 -> return create()
            1 -> {
                // Draws the node's own content first so the cursor line lands on top of it.
                val mainBox = p1 as NodeDrawScope
                mainBox.drawContent()
                // Clamps the animated value into 0..1 and passes it on to drawLine; for example,
                // 1.3 becomes 1.0. At exactly 0, nothing beyond the content is drawn.
                val amount = ((owner as AnimatedValue).currentValue() as Number).toFloat().coerceIn(0.0f, 1.0f)
                if (amount != 0.0f) {
                    val mapping = holder as OffsetMapping
                    val selection = (label as TextFieldValue).selection
                    val rangeMarker = TextRanges.MARKER
                    // upper 32 bits of the packed selection
                    val cursorOffset = mapping.toTransformed((selection shr 32).toInt())
                    val layoutState = (extra as TextFieldState).layoutResult()
                    val textLayout: TextLayout? = layoutState?.value
                    // Without a layout result the rect is all zeros, so the line sits at the
                    // top-left with zero length.
                    val viewRect: Rect = if (textLayout != null) {
                        textLayout.cursorRect(cursorOffset)
                    } else {
                        Rect(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    val dotSize = mainBox.toPx(CursorDefaults.WIDTH)
                    val dotRadius = dotSize / 2
                    // Places the line half a cursor width right of the rect's left edge, capped so
                    // it stays inside the box. For example, with a 2px width, a 100px box and left
                    // at 99.5, the position 100.5 is capped to 99.
                    val centerX = (viewRect.left + dotRadius).coerceAtMost(SizeOps.width(mainBox.size()) - dotRadius)
                    val startPoint = NodeUtils.offsetOf(centerX, viewRect.top)
                    val endPoint = NodeUtils.offsetOf(centerX, viewRect.bottom)
                    mainBox.drawLine(state as Brush, startPoint, endPoint, dotSize, 0, amount, null, 3)
                }
                return Unit
            }
            2 -> return create()
            3 -> {
                val fadeTarget = p1 as FadeTarget
                val result: FadeTransitionData
                // Only transitions whose initial destination is in the observed list get the
                // stored-offset fade. Any other transition gets NONE specs and offset 0.
                if (((state as ObservedState).value as List<*>).contains(fadeTarget.initialState())) {
                    // stored offset per destination, shifted by one when the destination changes
                    val availableRoutes = owner as MutableMap<Any?, Any?>
                    var fadeProgress = 0.0f
                    // Reads the offset stored under the initial destination's key. If none exists,
                    // it seeds 0 there so later lookups find an entry.
                    val storedProgress = availableRoutes[(fadeTarget.initialState() as ComposableInfo).extra] as Float?
                    if (storedProgress != null) {
                        fadeProgress = storedProgress
                    } else {
                        availableRoutes[(fadeTarget.initialState() as ComposableInfo).extra] = 0.0f
                    }
                    // When the key changes, the offset drops by one while the navigator reports a
                    // transition in progress and rises by one otherwise. For example, a stored 0
                    // with no transition gives 1.0 for the target.
                    if ((fadeTarget.targetState() as ComposableInfo).extra != (fadeTarget.initialState() as ComposableInfo).extra) {
                        if ((holder as ComposeNavigator).isTransitioning.value as Boolean) {
                            fadeProgress -= 1.0f
                        } else {
                            fadeProgress += 1.0f
                        }
                    }
                    // Saves the offset under the target's key, so the next transition starting
                    // there resumes from it. When the keys match, this rewrites the same entry.
                    availableRoutes[(fadeTarget.targetState() as ComposableInfo).extra] = fadeProgress
                    // label and extra must both be functions of the FadeTarget, returning the
                    // enter and exit specs respectively.
                    val enterSpec = (label as Function1<Any?, Any?>).invoke(fadeTarget) as TransitionSpec
                    val exitSpec = (extra as Function1<Any?, Any?>).invoke(fadeTarget) as ExitSpec
                    result = FadeTransitionData(enterSpec, exitSpec, fadeProgress, 8)
                } else {
                    val enterSpec = TransitionSpec.NONE
                    val exitSpec = ExitSpec.NONE
                    val defaultTransition = TransitionDefaults.DEFAULT
                    result = FadeTransitionData(enterSpec, exitSpec, 0.0f, 12)
                }
                return result
            }

            // Tag 4 and every unmatched tag go to buildRoutes, which chooses the route set from
            // the tag itself.
            4 -> {
                buildRoutes(p1 as NavGraphBuilder)
                return Unit
            }

            else -> {
                buildRoutes(p1 as NavGraphBuilder)
                return Unit
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun create(): DisposableEffectResult {
        when (tag) {
            0 -> {
                val launcherHolder = owner as LauncherHolder
                val registry = holder as ActivityResultRegistry
                val message = label as String
                val contract = extra as ResultContract
                val combinedState = state as ObservedState
                // Registers with the label string as key and a callback wrapping the observed
                // state. The launcher is stored on the holder so the disposal handle can reach it.
                launcherHolder.launcher = registry.register(message, contract, BoundCallback(combinedState, 0))
                return DisposeHandle(launcherHolder, 0)
            }

            else -> {
                val composeSurface = owner as AbstractComposeView
                val params = composeSurface.windowParams
                // Attaches the view to the window with its current window params, then applies the
                // dismiss callback, properties, test tag and layout direction.
                composeSurface.windowManager.addView(composeSurface, params)
                composeSurface.updateParameters(holder as Function0<Unit>, extra as PopupProperties, label as String, state as LayoutDirection)
                return DisposeHandle(composeSurface, 7)
            }
        }
    }

    /**
     * Adds routes to the given builder. Tag 4 adds the three login routes, and every other tag
     * adds the six sample app routes, each with its content wrapped by ComposableLambdas.create.
     */
    fun buildRoutes(nav: NavGraphBuilder) {
        when (tag) {
            4 -> {
                val navController = owner as NavController
                val loginViewModel = holder as LoginViewModel
                ComposeHelpers.nav(nav, "login/insertdata", null, ComposableLambdas.create(ParcelReader(1, navController, loginViewModel), true, -1234513668), 126)
                // The otp screen also receives the callback from label, alongside the shared view
                // model and controller.
                ComposeHelpers.nav(nav, "login/otp", null, ComposableLambdas.create(ScreenLambda(loginViewModel, label as Function0<*>, navController, 0), true, -500719067), 126)
                ComposeHelpers.nav(nav,
                    "login/customMessage", null,
                    ComposableLambdas.create(CustomMessageContent(state as ObservedState,
                        extra as MainActivity,
                        loginViewModel,
                        navController,
                        2
                    ), true, 1922386500), 126)
            }

            else -> {
                // In this branch owner is the trip view model and holder is the controller, the
                // reverse of tag 4's slot order.
                val lsdkTripViewModel = owner as LsdkTripViewModel
                val navController = holder as NavController
                ComposeHelpers.nav(nav, "sampleApp/sampleAppHome", null, ComposableLambdas.create(ScreenLambda(lsdkTripViewModel, navController, label as Function0<*>, 1), true, -365041429), 126)
                ComposeHelpers.nav(nav, "sampleApp/uploadedTrips", null, ComposableLambdas.create(ScreenLambda(navController, lsdkTripViewModel, extra as LsdkTripDetailViewModel), true, -1366990942), 126)
                ComposeHelpers.nav(nav, "sampleApp/localTrips", null, ComposableLambdas.create(ParcelReader(3, navController, lsdkTripViewModel), true, 1063759523), 126)
                ComposeHelpers.nav(nav, "sampleApp/settings", null, ComposableLambdas.create(ParcelReader(4, navController, state as LsdkSettingsViewModel), true, -800457308), 126)
                // The {tripID} segment marks a route argument taken from the navigated path.
                ComposeHelpers.nav(nav, "sampleApp/events/{tripID}", null, ComposableLambdas.create(ScreenSectionContent(navController, 4), true, 1630293157), 126)
                ComposeHelpers.nav(nav, "sampleApp/logMessages", null, ComposableLambdas.create(ScreenSectionContent(navController, 5), true, -233923674), 126)
            }
        }
    }
}
