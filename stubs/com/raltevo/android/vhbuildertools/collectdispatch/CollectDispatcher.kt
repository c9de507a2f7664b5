/* Stand-in for Tealium's collect dispatcher, one of the client's callbacks (see core2/TealiumInstance.kt). */
package com.raltevo.android.vhbuildertools.collectdispatch

import com.raltevo.android.vhbuildertools.core2.Callback

object CollectDispatcher : Callback
