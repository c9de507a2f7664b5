/*
 * Stand-in for the subscription pieces kind 27 of the merged switch lambdas3.DispatchLambda reaches,
 * in no file and no served jar: the one shared subscription, whose callback provider is set once, and
 * the dispatcher of an analytics module (the app's glassbox.EventBridge) that it is subscribed on,
 * which keeps what it is given, in order.
 */
package com.raltevo.android.vhbuildertools.registry

import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import com.raltevo.android.vhbuildertools.provider.ValueProvider
import java.util.Collections
import java.util.WeakHashMap

object SharedSubscriptions {
    val subscription: Subscription = Subscription()
}

class Subscription {
    @Volatile
    var callback: ValueProvider? = null
}

class SubscriptionDispatcher {
    /** Subscriptions made, oldest first. */
    val subscriptions: MutableList<Subscription> = Collections.synchronizedList(mutableListOf())

    /** [extra] and [options] are accepted as the copy passes them (null) and not used. */
    @Suppress("UNUSED_PARAMETER")
    fun subscribe(subscription: Subscription, extra: Any?, options: Any?) {
        subscriptions += subscription
    }
}

/** One dispatcher per bridge, kept as long as the bridge is. */
private val bridgeDispatchers = WeakHashMap<EventBridge, SubscriptionDispatcher>()

val EventBridge.dispatcher: SubscriptionDispatcher
    get() = synchronized(bridgeDispatchers) { bridgeDispatchers.getOrPut(this) { SubscriptionDispatcher() } }
