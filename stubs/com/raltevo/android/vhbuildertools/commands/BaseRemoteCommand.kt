/*
 * Tealium's RemoteCommand (not served) under the release build's names: a plain stand-in with the
 * command id and the invoke callback that the app's glassbox.GlassboxDataLayerCommand overrides;
 * `apiinternal.ResponseHolder` is the response it is handed, carrying the command's JSON payload.
 */
package com.raltevo.android.vhbuildertools.commands

import com.raltevo.android.vhbuildertools.apiinternal.ResponseHolder

abstract class BaseRemoteCommand(val commandId: String) {
    abstract fun onInvoke(responseHolder: ResponseHolder?)
}
