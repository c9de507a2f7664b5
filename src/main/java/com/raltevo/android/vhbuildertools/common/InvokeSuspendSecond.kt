/*
 * Returns a suspend LaunchScope block that cancels the given task on the dispatcher when run.
 */
package com.raltevo.android.vhbuildertools.common

import com.raltevo.android.vhbuildertools.coroutines.LaunchScope

fun invokeSuspendSecond(owner: Dispatcher, argument: Task): suspend LaunchScope.() -> Unit = {
    owner.cancel(argument)
}
