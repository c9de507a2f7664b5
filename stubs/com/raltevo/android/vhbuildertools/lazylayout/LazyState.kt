/*
 * Stands in for the lazy-layout state Compose foundation builds fresh for each caller, which
 * `lambda.DefaultValueFactory` creates with its no-argument constructor and nothing else: the copy
 * gives no member of it, so the served class it was can't be told; a plain object serves that one call.
 */
package com.raltevo.android.vhbuildertools.lazylayout

class LazyState
