package eu.obvavik.lsdk.api

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs a test body off the main thread while the test's own (main) thread runs the main looper.
 * The SDK takes some steps on Dispatchers.Main (AppLifecycleManager registers with the process
 * lifecycle there, PingRescheduleManager observes its LiveData there): a runBlocking on
 * Robolectric's main thread would block the looper those steps wait for.
 */
fun <T> offMainThread(block: suspend CoroutineScope.() -> T): T {
    val body = CoroutineScope(Dispatchers.IO).async(block = block)
    val looper = shadowOf(Looper.getMainLooper())
    while (!body.isCompleted) {
        Thread.sleep(5)
        looper.idleFor(Duration.ofMillis(5))
    }
    return runBlocking { body.await() }
}
