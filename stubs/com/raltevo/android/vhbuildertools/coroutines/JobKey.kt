/* Short name of kotlinx.coroutines' Job.Key (`coroutines.JobKey`), the context key of a coroutine's job. */
package com.raltevo.android.vhbuildertools.coroutines

typealias JobKey = kotlinx.coroutines.Job.Key
