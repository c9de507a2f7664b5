/*
 * Fans events out to registered listeners, holding every delivery as a block until ready is true.
 * Some callbacks build a lambda that walks listeners and calls only those of the matching listener
 * type. Others post a prepared callback object built from this dispatcher, the argument and a
 * numeric code. postOrRun is the single gate: before ready, blocks pile up in queue in arrival
 * order, and afterwards pending blocks are drained before the new one runs. ready must be set to
 * true from outside this class before anything is delivered.
 */
package com.raltevo.android.vhbuildertools.event.listeners

import android.app.Activity
import com.raltevo.android.vhbuildertools.f0.ActionRunner
import com.raltevo.android.vhbuildertools.batching.LibrarySettings
import com.raltevo.android.vhbuildertools.pager.ComposeCallback
import com.raltevo.android.vhbuildertools.consentdata.ConsentRequest
import com.raltevo.android.vhbuildertools.consentdata.ConsentResult
import com.raltevo.android.vhbuildertools.events.TrackedEvent
import com.raltevo.android.vhbuildertools.core2.Toggleable
import com.raltevo.android.vhbuildertools.callbacks.ActionLambda
import com.raltevo.android.vhbuildertools.commands.Command
import com.raltevo.android.vhbuildertools.event.listeners.EventListener2
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

class EventDispatcher : AllListeners {
    /**
     * Because the set is copy-on-write, listeners can be added while a delivery iterates over it,
     * and a listener equal to one already present is not added twice.
     */
    val listeners = CopyOnWriteArraySet<ListenerBase>()
    /**
     * ready starts false, so every event is queued until it is switched on.
     */
    val ready = AtomicBoolean(false)
    /**
     * Pending blocks are kept first-in, first-out.
     */
    val queue: Queue<() -> Any?> = ConcurrentLinkedQueue()

    override fun onReply(event: TrackedEvent) {
        postOrRun {
            listeners.forEach {
                if (it is ReplyListener) it.onReply(event)
            }
        }
    }

    override fun onStatus(message: String) {
        postOrRun {
            listeners.forEach {
                if (it is StatusListener) it.onStatus(message)
            }
        }
    }

    override fun onTimeout(timeoutMs: Long) {
        postOrRun {
            listeners.forEach {
                if (it is TimeoutListener) it.onTimeout(timeoutMs)
            }
        }
    }

    override suspend fun loadItems(results: List<Any?>) {
        postOrRun(ComposeCallback(19, this, results))
    }

    override fun handleResult(event: TrackedEvent) {
        postOrRun {
            listeners.forEach {
                if (it is ResultListener) it.handleResult(event)
            }
        }
    }

    override fun onMessage(event: TrackedEvent) {
        postOrRun {
            listeners.forEach { group ->
                if (group is MessageListener) group.onMessage(event)
            }
        }
    }

    /**
     * Unlike the other callbacks, delivery happens inside a coroutine started by
     * CoroutineLauncher, and a Toggleable listener is skipped while isEnabled() returns false.
     */
    override fun handleEvent(event: TrackedEvent) {
        postOrRun {
            CoroutineLauncher.launch {
                listeners.forEach {
                    if (it is EventListener2 && (it !is Toggleable || it.isEnabled())) {
                        it.handleEvent(event)
                    }
                }
            }
        }
    }

    fun onSetChanged(event: Set<*>) {
        postOrRun(ComposeCallback(20, this, event))
    }

    override fun onConsentEvent(event: Any, name: String) {
        postOrRun(ActionLambda(this, name, event, 5))
    }

    override fun onRegister(id: Class<*>) {
        postOrRun(ComposeCallback(23, this, id))
    }

    override fun onActivityResumed(activity: Activity) {
        postOrRun(ActivityCallback(this, activity, 1))
    }

    override fun onActivityPaused(activity: Activity) {
        postOrRun(ActivityCallback(this, activity, 0))
    }

    override fun onActivityVisibilityChanged(activity: Activity, visible: Boolean) {
        postOrRun(ActionRunner(this, activity, visible, 3))
    }

    override fun onDispatch(request: ConsentRequest, result: ConsentResult) {
        postOrRun(ActionLambda(this, request, result, 6))
    }

    override fun onInterval(intervalMs: Long) {
        postOrRun {
            listeners.forEach {
                if (it is IntervalListener) it.onInterval(intervalMs)
            }
        }
    }

    override fun onRequest(event: LibrarySettings) {
        postOrRun(ComposeCallback(21, this, event))
    }

    override fun onCommand(payload: Command) {
        postOrRun(ComposeCallback(22, this, payload))
    }

    fun addListener(listener: ListenerBase) {
        // The dispatcher is kept out of its own set so it cannot deliver to itself.
        if (listener != this) {
            listeners.add(listener)
        }
    }

    fun addListeners(listeners: List<ListenerBase>) {
        // Bulk registration applies the same self-exclusion filter.
        this.listeners.addAll(listeners.filter { it != this })
    }

    // Queues the block until the dispatcher is ready; once ready, pending blocks run first.
    fun postOrRun(block: () -> Any?) {
        if (!ready.get()) queue.add(block) else {
            // Draining first means blocks queued earlier run before the new one, so arrival order
            // is kept.
            drainQueue()
            block()
        }
    }

    fun drainQueue() {
        // poll returns null once the queue is empty, which ends the loop. Blocks added while
        // draining are picked up in the same loop.
        var block = queue.poll()
        while (block != null) {
            block()
            block = queue.poll()
        }
    }

}
