/*
 * Play services' remote call that starts the SMS user consent (served play-services-auth-api-phone) under its
 * release build's shrunk name `v9.s4`, built from the client and the sender's phone number (null: any sender);
 * it hands on to the public SmsRetrieverClient.startSmsUserConsent.
 */
package com.raltevo.android.vhbuildertools.v9

import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.tasks.Task
import com.raltevo.android.vhbuildertools.d9.Call

@Suppress("UNCHECKED_CAST")
fun s4(client: GoogleApi<*>, senderPhoneNumber: String?): Call =
    Call { (client as SmsRetrieverClient).startSmsUserConsent(senderPhoneNumber) as Task<Any?> }
