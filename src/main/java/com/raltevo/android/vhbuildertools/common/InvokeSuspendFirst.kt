/*
 * Returns a suspend LaunchScope block that enqueues the given task on the dispatcher when run.
 */
package com.raltevo.android.vhbuildertools.common

import com.raltevo.android.vhbuildertools.coroutines.LaunchScope

fun invokeSuspendFirst(owner: Dispatcher, argument: Task): suspend LaunchScope.() -> Unit = {
    owner.enqueue(argument)
}
