package eu.obvavik.lsdk.utils

/** Wall-clock time in milliseconds, the SDK's timestamp for events, pings and trips. */
fun nowInMillis(): Long = System.currentTimeMillis()
