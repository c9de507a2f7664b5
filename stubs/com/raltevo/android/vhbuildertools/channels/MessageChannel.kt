/* kotlinx.coroutines' Channel and its failed result (ChannelResult.Failed, internal to the served library) under the names the merged lambda.MultiLambda uses. */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.channels

typealias MessageChannel = kotlinx.coroutines.channels.Channel<Any?>
internal typealias FailedResult = kotlinx.coroutines.channels.ChannelResult.Failed
