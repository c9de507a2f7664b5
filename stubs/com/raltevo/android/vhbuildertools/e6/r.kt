/* The owner type a6.e receives decisions for (see a6/e.kt); a stand-in, nothing else names it. */
package com.raltevo.android.vhbuildertools.e6

interface r
