/*
 * Stands in for emoji2's EmojiCompatInitializer.BackgroundDefaultLoader (package-private in the served emoji2):
 * the loader that holds the application context the default emoji font config is made from. The release build
 * merged a static of Adobe's in-app messaging into the same shrunk class: onShowFailed, which reports a message
 * that could not be shown (here to the log, as the app has no messaging extension to tell).
 */
package com.raltevo.android.vhbuildertools.emoji

import android.content.Context
import com.raltevo.android.vhbuildertools.logs.AnalyticsLog

class EmojiInitializer(val context: Context) {

    companion object {
        @JvmStatic fun onShowFailed() {
            AnalyticsLog.debug("Services", "AEPMessage", "The in-app message could not be shown.")
        }
    }
}
