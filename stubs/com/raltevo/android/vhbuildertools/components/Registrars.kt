/*
 * The Firebase registrars whose component factories `pager.MultiFunction` calls by the release build's
 * short names. The served registrars keep those factories private (the lambdas of getComponents) and
 * ExecutorsRegistrar its shared executors package-private, so each name hands on to the factory the
 * real registrar puts in its public component list, in that list's order (the order MultiFunction's
 * modes follow).
 */
package com.raltevo.android.vhbuildertools.components

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.Lazy
import com.google.firebase.inject.Provider
import java.util.concurrent.ScheduledExecutorService

object ExecutorsRegistrar {
    private val components = com.google.firebase.concurrent.ExecutorsRegistrar().components

    /** The factories of the executor components ignore their container: each returns its shared executor. */
    private fun executor(index: Int) =
        Lazy(Provider { components[index].factory.create(null) as ScheduledExecutorService })

    /** The background executor. */
    @JvmField val a = executor(0)

    /** The lightweight executor. */
    @JvmField val b = executor(2)

    /** The blocking executor. */
    @JvmField val c_3 = executor(1)
}

object TransportRegistrar {
    /** The legacy-destination TransportFactory. */
    @JvmStatic fun a(container: ComponentContainer): Any? =
        com.google.firebase.datatransport.TransportRegistrar().components[0].factory.create(container)
}

object FirebaseInstallationsRegistrar {
    /** The FirebaseInstallationsApi. */
    @JvmStatic fun a(container: ComponentContainer): Any? =
        com.google.firebase.installations.FirebaseInstallationsRegistrar().components[0].factory.create(container)
}

object FirebaseMessagingRegistrar {
    /** The FirebaseMessaging instance. */
    @JvmStatic fun a(container: ComponentContainer): Any? =
        com.google.firebase.messaging.FirebaseMessagingRegistrar().components[0].factory.create(container)
}
