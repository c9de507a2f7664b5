/* Library short name: `qn.e` is the kotlinx.coroutines scope type (CoroutineScope) SensingManager is built with. */
package com.raltevo.android.vhbuildertools.qn

typealias e = kotlinx.coroutines.CoroutineScope
