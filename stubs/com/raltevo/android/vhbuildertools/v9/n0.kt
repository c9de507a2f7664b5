/* Compose runtime helpers under another shrunk name of config2.n0 (CompositionLocalProvider as w). */
package com.raltevo.android.vhbuildertools.v9

typealias n0 = com.raltevo.android.vhbuildertools.config2.n0
