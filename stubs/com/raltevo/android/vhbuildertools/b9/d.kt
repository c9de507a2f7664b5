/* Play services' Feature (served play-services-basement) under its release build's shrunk name `b9.d`. */
package com.raltevo.android.vhbuildertools.b9

typealias d = com.google.android.gms.common.Feature
