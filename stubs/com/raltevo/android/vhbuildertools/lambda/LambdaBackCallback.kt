/* activity-compose's BackHandler callback (an OnBackPressedCallback the handler keeps enabled as it is told) under the release build's name. */
package com.raltevo.android.vhbuildertools.lambda

typealias LambdaBackCallback = androidx.activity.OnBackPressedCallback
