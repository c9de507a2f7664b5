/*
 * Play services' SMS retriever client (served play-services-auth-api-phone) under its release build's shrunk
 * name `q9.b`: the served implementation of SmsRetrieverClient, built from a Context as SmsRetriever.getClient builds it.
 */
package com.raltevo.android.vhbuildertools.q9

typealias b = com.google.android.gms.internal.`auth-api-phone`.zzab
