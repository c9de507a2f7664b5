/* lottie-compose's LottieCompositionSpec (what composition to load: raw resource, URL, file, asset, content URI or JSON) under the name content.ContentLoadJob gives it. */
package com.raltevo.android.vhbuildertools.content

typealias ContentRequest = com.airbnb.lottie.compose.LottieCompositionSpec
