/*
 * Stands in for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader (package-private in the served
 * emoji2, and a config's loader is protected): the loader of a default emoji font config, with its lock and its
 * loading executor, handing both on to the served config; and the callback that reports the load to the
 * initializer's callback and then shuts the initializer's one-shot pool down.
 */
package com.raltevo.android.vhbuildertools.tasks

import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.emoji2.text.MetadataRepo
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

class FontMetadataLoader(private val config: FontRequestEmojiCompatConfig) {

    /** The config itself, so every loader read off one config guards the same state. */
    val lock: Any get() = config

    /** The executor the font is fetched on; set on the served config, whose loader keeps it. */
    var executor: Executor? = null
        set(value) {
            field = value
            config.setLoadingExecutor(value!!)
        }

    fun load(callback: EmojiCompat.MetadataRepoLoaderCallback) {
        // The served config keeps its loader protected (EmojiCompat.Config.getMetadataRepoLoader).
        val loader = EmojiCompat.Config::class.java.getDeclaredMethod("getMetadataRepoLoader")
            .apply { isAccessible = true }
            .invoke(config) as EmojiCompat.MetadataRepoLoader
        loader.load(callback)
    }
}

/** The loader of a default emoji font config, under the name the merged callable tasks.TaskRunner reads. */
val FontRequestEmojiCompatConfig.metadataLoader: FontMetadataLoader get() = FontMetadataLoader(this)

class LoadCallback(
    private val callback: EmojiCompat.MetadataRepoLoaderCallback,
    private val executor: ThreadPoolExecutor
) : EmojiCompat.MetadataRepoLoaderCallback() {

    override fun onLoaded(metadataRepo: MetadataRepo) {
        try {
            callback.onLoaded(metadataRepo)
        } finally {
            executor.shutdown()
        }
    }

    override fun onFailed(throwable: Throwable?) {
        try {
            callback.onFailed(throwable)
        } finally {
            executor.shutdown()
        }
    }
}
