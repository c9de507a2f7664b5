/*
 * Stand-in for the release build's `channels.ChannelProvider`, the netty channel source that
 * `pager.MultiFunction`'s channel factory defers to outside its NIO mode. Its class is in no file and
 * no served netty transport on the class path names it, so it hands out netty's NIO socket channel.
 */
package com.raltevo.android.vhbuildertools.channels

import io.netty.channel.socket.nio.NioSocketChannel

object ChannelProvider {
    @JvmStatic fun create(): Any = NioSocketChannel()
}
