/* Stand-in for the holder of a message channel whose undelivered messages the merged lambda.MultiLambda (branch 15) hands on when the channel closes. */
package com.raltevo.android.vhbuildertools.concurrency

import kotlinx.coroutines.channels.Channel

class ChannelHolder(val channel: Channel<Any?>)
