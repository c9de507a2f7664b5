/*
 * Guava's ListenableFuture (served listenablefuture) under the release build's name: the future of one
 * WorkManager worker's run, which the merged callable tasks.TaskRunner reads once it is done.
 */
package com.raltevo.android.vhbuildertools.concurrent

typealias FutureTask = com.google.common.util.concurrent.ListenableFuture<*>
