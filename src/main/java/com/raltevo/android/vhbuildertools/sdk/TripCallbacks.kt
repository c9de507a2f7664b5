package com.raltevo.android.vhbuildertools.sdk

import eu.obvavik.lsdk.api.models.LsdkTrip

/** What TripManager calls when a trip starts or ends (LsdkSensingService's onTripStart/onTripEnd). */
typealias TripCallback = suspend (LsdkTrip) -> Unit

/** LsdkSensingService's check of a tag event's trip id: event type, tag trip id, trip id, event id, event index. */
typealias TripListener = suspend (String?, String?, String?, String?, Int) -> Boolean
