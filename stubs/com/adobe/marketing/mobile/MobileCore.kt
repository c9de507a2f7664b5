/*
 * Stand-in for Adobe Experience Platform Mobile SDK's core (com.adobe.marketing.mobile), which no
 * registry here serves. Nothing is sent anywhere: the application set, the extensions registered,
 * the lifecycle state and the events dispatched are kept in memory. Members are the ones the app
 * calls, under the release build's names where it uses them: f = setApplication, e =
 * registerExtension, d = lifecycleStart, a_3 = "setApplication was called".
 */
package com.adobe.marketing.mobile

import android.app.Application
import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/** Result callback of an SDK call. */
fun interface AdobeCallback<T> {
    fun call(value: T)
}

/** Result callback that is also told of a failure. */
interface AdobeCallbackWithError<T> : AdobeCallback<T> {
    fun fail(error: AdobeError?)
}

/** A failure of an SDK call, by name. */
class AdobeError(val errorName: String)

/** A failure registering an extension. */
class ExtensionError(val errorName: String)

/** Told when registering an extension fails. */
fun interface ExtensionErrorCallback<T> {
    fun error(error: T?)
}

/** An SDK event: name, type, source and its data. */
class Event private constructor(val name: String, val type: String, val source: String, val eventData: Map<String, Any?>) {
    class Builder(private val name: String, private val type: String, private val source: String) {
        private var data: Map<String, Any?> = emptyMap()
        fun setEventData(data: Map<String, Any?>?) = apply { this.data = data.orEmpty().toMap() }
        fun build() = Event(name, type, source, data)
    }
}

object MobileCore {
    @JvmField
    val a_3 = AtomicBoolean(false)

    /** The application given to [setApplication]. */
    var application: Application? = null
        private set

    /** Extensions registered, in order. */
    val extensions: MutableList<Class<*>> = Collections.synchronizedList(mutableListOf())

    /** Events dispatched, in order. */
    val events: MutableList<Event> = Collections.synchronizedList(mutableListOf())

    /** True between lifecycle start and pause. */
    @Volatile
    var lifecycleStarted = false
        private set

    private val executor = Executors.newSingleThreadExecutor { Thread(it, "aep-core").apply { isDaemon = true } }

    @JvmStatic
    fun setApplication(app: Application) {
        application = app
        a_3.set(true)
    }

    @JvmStatic
    fun f(app: Application) = setApplication(app)

    /** Registers [extension]; without an application it fails through [callback]. */
    @JvmStatic
    fun e(extension: Class<*>, callback: ExtensionErrorCallback<ExtensionError>?) {
        if (!a_3.get()) {
            callback?.error(ExtensionError("setApplication not called"))
        } else {
            extensions += extension
        }
    }

    /** Starts the SDK once extensions are registered; [callback] is called when it has started. */
    @JvmStatic
    fun start(callback: AdobeCallback<*>?) {
        if (!a_3.get()) return
        @Suppress("UNCHECKED_CAST")
        executor.execute { (callback as AdobeCallback<Any?>?)?.call(null) }
    }

    @JvmStatic
    fun dispatchEvent(event: Event) {
        events += event
        if (event.type == "com.adobe.eventType.generic.lifecycle" && event.eventData["action"] == "pause") {
            lifecycleStarted = false
        }
    }

    /** lifecycleStart: a new lifecycle session begins (or resumes). */
    @JvmStatic
    fun d() {
        lifecycleStarted = true
    }
}
