/* Short name of Play services location's ActivityTransitionResult (`transitions.BundleList`). */
package com.raltevo.android.vhbuildertools.transitions

typealias BundleList = com.google.android.gms.location.ActivityTransitionResult
