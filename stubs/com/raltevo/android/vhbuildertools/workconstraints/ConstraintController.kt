/* WorkManager's constraint controller (of any tracked value) under the release build's name. */
package com.raltevo.android.vhbuildertools.workconstraints

typealias ConstraintController = androidx.work.impl.constraints.controllers.ConstraintController<*>
