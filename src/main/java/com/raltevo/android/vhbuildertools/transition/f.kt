package com.raltevo.android.vhbuildertools.transition

/** A trip row of the console's lists under the shrunk name trips.TripInfoLambda reads it by. */
typealias f = ConsentSource
