/*
 * A single one-argument function whose behaviour is fixed by the integer kind given at
 * construction. invoke casts its argument to the type that kind expects, then reads a value from
 * it, sets fields on it or performs a side effect. The argument being of the wrong type throws
 * ClassCastException. unwrapContext and relatedDestination switch on kind again, so they give
 * meaningful results only for the kinds that route to them. The companion keeps shared instances,
 * such as BASE_CONTEXT, which ActivityNavigator uses to walk context chains.
 */
package com.raltevo.android.vhbuildertools.lambdas3

import android.content.Context
import android.content.ContextWrapper
import android.database.sqlite.SQLiteDatabase
import android.view.View
import com.raltevo.android.vhbuildertools.callbacks.HandleOwner
import com.raltevo.android.vhbuildertools.conditions.HistoricalEvent
import com.raltevo.android.vhbuildertools.core2.TealiumInstance
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.raltevo.android.vhbuildertools.db.getPath
import com.raltevo.android.vhbuildertools.db.getVersion
import com.raltevo.android.vhbuildertools.db.isReadOnly
import com.raltevo.android.vhbuildertools.eventdata.EventData
import com.raltevo.android.vhbuildertools.events.TrackedEvent
import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import com.raltevo.android.vhbuildertools.registry.SharedSubscriptions
import com.raltevo.android.vhbuildertools.registry.dispatcher
import androidx.savedstate.SavedStateRegistryOwner
import com.raltevo.android.vhbuildertools.workconstraints.ConstraintController
import androidx.work.impl.model.WorkSpec
import com.raltevo.android.vhbuildertools.workstore.isPeriodic
import it.nornevel.tag.R
import kotlin.jvm.internal.Lambda
import org.json.JSONException
import org.json.JSONObject

class DispatchLambda(@JvmField val kind: Int) : Function1<Any?, Any?>, Lambda<Any?>(1) {
    override fun invoke(p0: Any?): Any? = when (kind) {
        // Kinds 0 and 1 return the base context of a ContextWrapper and null otherwise. That null
        // ends a generateSequence walk.
        0 -> unwrapContext(p0 as Context)
        1 -> unwrapContext(p0 as Context)
        2 -> {
            (p0 as OptionsBuilder).secondaryFlag = true
            Unit
        }
        // Kinds 3, 4, 7 and 8 all delegate to relatedDestination, which switches on kind again.
        3 -> relatedDestination(p0 as NavDestination)
        4 -> relatedDestination(p0 as NavDestination)
        5 -> {
            // Resets both values to zero and returns Unit, so the caller receives no value.
            val pair = p0 as ValuePair
            pair.first = 0
            pair.second = 0
            Unit
        }
        6 -> {
            (p0 as FlagOptions).secondaryFlag = true
            Unit
        }
        7 -> relatedDestination(p0 as NavDestination)
        8 -> relatedDestination(p0 as NavDestination)
        9 -> {
            (p0 as OptionsBuilder).primaryFlag = true
            Unit
        }
        10 -> (p0 as BackStackEntry).destination
        // Kinds 11 to 13 read properties through the db helper functions. Kind 14 only checks the
        // type and returns null.
        11 -> (p0 as SupportSQLiteDatabase).getPath()
        12 -> (p0 as SupportSQLiteDatabase).isReadOnly()
        13 -> (p0 as SupportSQLiteDatabase).getVersion()
        14 -> {
            p0 as SupportSQLiteDatabase
            null
        }
        15 -> (p0 as SupportSQLiteStatement).executeInsert()
        16 -> (p0 as SupportSQLiteStatement).executeUpdateDelete()
        // Returns null when the parent is absent or is a ViewParent that is not a View, such as
        // the root of a hierarchy.
        17 -> (p0 as View).parent as? View
        18 -> (p0 as View).getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner
        // Labels a WorkSpec as "Periodic" or "OneTime" by whether it is periodic.
        19 -> if ((p0 as WorkSpec).isPeriodic()) "Periodic" else "OneTime"
        20 -> (p0 as ConstraintController).javaClass.simpleName
        21 -> p0
        // Any input that is not a JSONObject, including null, throws JSONException with the value
        // in its message.
        22 -> EventBridge.jsonToMap(
            p0 as? JSONObject ?: throw JSONException("Unsupported [rule.condition.historical.events] JSON format: $p0 ")
        )
        // Missing id or type become empty strings through optString, and a missing detail object
        // becomes null. Only a non-JSONObject input reaches the plain Exception.
        23 -> {
            val jsonObject = p0 as? JSONObject
            var event: EventData? = null
            if (jsonObject != null) {
                val id = jsonObject.optString("id")
                val type = jsonObject.optString("type")
                val detail = jsonObject.optJSONObject("detail")?.let { EventBridge.jsonToMap(it) }
                event = EventData(id, type, detail)
            }
            if (event == null) {
                throw Exception()
            }
            // The constructor takes detail first, then id, then type.
            HistoricalEvent(event.detail, event.id, event.type)
        }
        // Requires an id of at least five characters. A shorter id makes substring throw
        // StringIndexOutOfBoundsException.
        24 -> (p0 as TrackedEvent).id.substring(0, 5)
        // The trailing newline lets results be concatenated as one frame per line.
        25 -> "${p0 as StackTraceElement}\n"
        26 -> {
            (p0 as SQLiteDatabase).execSQL("CREATE TABLE IF NOT EXISTS visitors " + "(key TEXT PRIMARY KEY," + "value TEXT," + "expiry LONG, " + "timestamp LONG, " + "type SMALLINT)")
            Unit
        }
        27 -> {
            // Subscribes the shared subscription on the first registered bridge module, if any
            val registry = (p0 as TealiumInstance).modules
            // Holds the lock on registry.entries while searching the modules.
            val bridge = synchronized(registry.entries) {
                registry.getModulesOfType(EventBridge::class.java).firstOrNull()
            } as EventBridge?
            if (bridge != null) {
                val subscription = SharedSubscriptions.subscription
                val callback = subscription.callback
                // Keeps any callback already set and installs a HandleOwner with kind 28 only when
                // none exists, so repeated calls do not replace it.
                subscription.callback = callback ?: HandleOwner(bridge, 28)
                bridge.dispatcher.subscribe(subscription, null, null)
            }
            Unit
        }
        // Ignores its argument and always returns null.
        28 -> null
        else -> {
            // Every kind not matched above, including 29 and any out-of-range value, sets
            // primaryFlag on and secondaryFlag off.
            val options = p0 as FlagOptions
            options.primaryFlag = true
            options.secondaryFlag = false
            Unit
        }
    }

    fun unwrapContext(context: Context): Context? = when (kind) {
        // Both branches are identical, so the result does not depend on kind.
        0 -> if (context is ContextWrapper) context.baseContext else null
        else -> if (context is ContextWrapper) context.baseContext else null
    }

    fun relatedDestination(destination: NavDestination): NavDestination? = when (kind) {
        3 -> {
            val parent = destination.parent
            // For example, a destination with id 5 whose parent has startDestinationId 5 yields
            // the parent. With any other start id it yields null, as it does when there is no
            // parent.
            if (parent != null && parent.startDestinationId == destination.id) parent else null
        }
        4 -> {
            val parent = destination.parent
            if (parent != null && parent.startDestinationId == destination.id) parent else null
        }
        7 -> destination.parent
        else -> if (destination is NavGraph) destination.findNode(destination.startDestinationId, true) else null
    }

    /**
     * Shared instances, one per kind, so callers reuse a single object instead of constructing
     * their own.
     */
    companion object {
        @JvmField
        val BASE_CONTEXT = DispatchLambda(0)
        @JvmField
        val WRAPPED_BASE_CONTEXT = DispatchLambda(1)
        @JvmField
        val SET_SECONDARY_FLAG = DispatchLambda(2)
        @JvmField
        val PARENT_IF_START = DispatchLambda(3)
        @JvmField
        val PARENT_IF_START_DESTINATION = DispatchLambda(4)
        @JvmField
        val CLEAR_VALUES = DispatchLambda(5)
        @JvmField
        val ENABLE_SECONDARY = DispatchLambda(6)
        @JvmField
        val PARENT = DispatchLambda(7)
        @JvmField
        val START_DESTINATION = DispatchLambda(8)
        @JvmField
        val SET_PRIMARY_FLAG = DispatchLambda(9)
        @JvmField
        val ENTRY_DESTINATION = DispatchLambda(10)

        init {
            DispatchLambda(11)
            DispatchLambda(12)
            DispatchLambda(13)
            DispatchLambda(14)
            DispatchLambda(15)
            DispatchLambda(16)
        }

        @JvmField
        val PARENT_VIEW = DispatchLambda(17)
        @JvmField
        val SAVED_STATE_OWNER = DispatchLambda(18)
        @JvmField
        val WORK_TYPE_NAME = DispatchLambda(19)
        @JvmField
        val SIMPLE_CLASS_NAME = DispatchLambda(20)
        @JvmField
        val IDENTITY = DispatchLambda(21)
        @JvmField
        val HISTORICAL_EVENTS_MAP = DispatchLambda(22)
        @JvmField
        val HISTORICAL_EVENT = DispatchLambda(23)
        @JvmField
        val SHORT_ID = DispatchLambda(24)
        @JvmField
        val STACK_TRACE_LINE = DispatchLambda(25)
        @JvmField
        val CREATE_VISITORS_TABLE = DispatchLambda(26)
        @JvmField
        val SUBSCRIBE_BRIDGE = DispatchLambda(27)
        @JvmField
        val NULL_RESULT = DispatchLambda(28)
        /**
         * Kind 29 has no branch of its own in invoke and relies on the else branch.
         */
        @JvmField
        val ENABLE_PRIMARY_ONLY = DispatchLambda(29)
    }
}
