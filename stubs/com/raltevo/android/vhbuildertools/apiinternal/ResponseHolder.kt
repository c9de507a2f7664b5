/* Tealium's RemoteCommand response (not served): the payload a remote command is invoked with (see commands/BaseRemoteCommand.kt). */
package com.raltevo.android.vhbuildertools.apiinternal

import org.json.JSONObject

class ResponseHolder(@JvmField val payload: JSONObject?)
