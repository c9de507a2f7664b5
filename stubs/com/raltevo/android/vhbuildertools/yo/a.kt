/* Library short name: `yo.a` is Timber's Tree (see logging/AppLogger.kt); `h` is its log. */
package com.raltevo.android.vhbuildertools.yo

typealias a = com.raltevo.android.vhbuildertools.logging.AppLogger.Tree
