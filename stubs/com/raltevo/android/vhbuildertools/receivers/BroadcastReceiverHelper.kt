/*
 * Firebase messaging's EnhancedIntentService (served firebase-messaging) under the release build's shrunk name.
 */
package com.raltevo.android.vhbuildertools.receivers

typealias BroadcastReceiverHelper = com.google.firebase.messaging.EnhancedIntentService
