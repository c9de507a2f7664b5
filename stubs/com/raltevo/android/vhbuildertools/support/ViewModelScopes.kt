/*
 * Static helpers merged under the release build's shrunk name support.ViewModelScopes:
 * createConfig = emoji2's DefaultEmojiCompatConfig.create (served emoji2), the downloadable emoji font's config,
 * or null where no font provider is installed.
 */
package com.raltevo.android.vhbuildertools.support

import android.content.Context
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.FontRequestEmojiCompatConfig

object ViewModelScopes {
    @JvmStatic fun createConfig(context: Context): FontRequestEmojiCompatConfig? = DefaultEmojiCompatConfig.create(context)
}
