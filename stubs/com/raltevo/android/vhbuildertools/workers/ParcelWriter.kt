/*
 * emoji2's EmojiCompat.MetadataRepoLoaderCallback (served emoji2) under the release build's shrunk name
 * workers.ParcelWriter, with onFailed under the name the merged callable tasks.TaskRunner calls.
 */
package com.raltevo.android.vhbuildertools.workers

import androidx.emoji2.text.EmojiCompat

typealias ParcelWriter = EmojiCompat.MetadataRepoLoaderCallback

fun EmojiCompat.MetadataRepoLoaderCallback.onLoadFailed(throwable: Throwable) = onFailed(throwable)
