/* Firebase's executor qualifier annotations (served firebase-annotations) under the release build's renamed names. */
package com.raltevo.android.vhbuildertools.rb

typealias BackgroundQualifier = com.google.firebase.annotations.concurrent.Background
typealias BlockingQualifier = com.google.firebase.annotations.concurrent.Blocking
typealias LightweightQualifier = com.google.firebase.annotations.concurrent.Lightweight
typealias UiQualifier = com.google.firebase.annotations.concurrent.UiThread
