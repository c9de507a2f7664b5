/* Compose runtime helpers under another shrunk name of config2.n0 (the invalid-applier failure as D). */
package com.raltevo.android.vhbuildertools.ln

typealias n0 = com.raltevo.android.vhbuildertools.config2.n0
