/* Stand-in for Tealium's remote-command dispatcher, one of the client's callbacks (see core2/TealiumInstance.kt). */
package com.raltevo.android.vhbuildertools.remotecommands

import com.raltevo.android.vhbuildertools.core2.Callback

object RemoteCommandDispatcher : Callback
