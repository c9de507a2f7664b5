/*
 * A zero-argument action that picks one behavior by `kind`; every kind returns Unit except kind 0.
 * Kind 0 returns ComposeUtils.fromContext for the context. Kinds 1 and 3 run AssistanceCallAction
 * on the context, which must be a MainActivity. Kind 2 logs an analytics event and then tries to
 * open another app by URI. Any other kind opens a store page.
 */
package com.raltevo.android.vhbuildertools.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.raltevo.android.vhbuildertools.events.AnalyticsEvent
import com.raltevo.android.vhbuildertools.ui.AssistanceCallAction
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import com.raltevo.android.vhbuildertools.nb.ComposeUtils
import it.nornevel.tag.MainActivity

class ExternalAppLauncher(val context: Context, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return ComposeUtils.fromContext(context)
            // Unlike kind 3, this sends no analytics event before the call action.
            1 -> {
                AssistanceCallAction(context as MainActivity)()
            }
            2 -> {
                val companion = EventBridge.Companion
                EventBridge.trackAnalytics(
                    AnalyticsEvent(
                        "event_name",
                        mapOf(
                            "action_name" to "vai su app examplecare",
                            "action_effect" to "apertura app examplecare",
                            "action_detail" to "apertura app examplecare"
                        )
                    )
                )
                // Starting an activity for a custom-scheme URI throws when no activity handles it,
                // and the catch turns that into a store page visit.
                try {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("examplecareapp://")
                    }
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // Falls back to the store page when the app cannot be opened.
                    BatteryOnboardingComposables.openStorePage(context, "com.ExampleCareApp")
                }
            }
            3 -> {
                val companion = EventBridge.Companion
                EventBridge.trackAnalytics(
                    AnalyticsEvent(
                        "event_name",
                        mapOf(
                            "action_name" to "chiama soccorso",
                            "action_effect" to "chiamata soccorso",
                            "action_detail" to "chiamata soccorso"
                        )
                    )
                )
                // The event is logged first, so it is sent even if the cast or the call action
                // then fails.
                AssistanceCallAction(context as MainActivity)()
            }
            else -> {
                BatteryOnboardingComposables.openStorePage(context, "it.examplecare.tag")
            }
        }
        return Unit
    }

}
