package com.raltevo.android.vhbuildertools.tagstatus

import com.raltevo.android.vhbuildertools.config2.o4

/*
 * The composable lambdas of the tag setup's fixed pieces ([PairingContent]) that other pieces draw
 * inside a text style or a provider: each holds the piece just before the one that draws it (the
 * call-center body in its card, the recovery body, the two not-found texts and the not-found
 * button's label, the serial example).
 */

object d {
    /** The call-center body, drawn in the body style by PairingContent 1. */
    @JvmField val f_3 = o4.t(PairingContent.CALL_CENTER_BODY, false, -1029841352)
}

object e {
    /** The recovery's success body, drawn in the emphasised style by PairingContent 4. */
    @JvmField val b_3 = o4.t(PairingContent.RECOVERY_SUCCESS_BODY, false, 1474611322)
}

object f {
    /** The not-found title and description, stacked by PairingContent 7. */
    @JvmField val a = o4.t(PairingContent.DEVICE_NOT_FOUND_TITLE, false, -1861285617)
    @JvmField val b_3 = o4.t(PairingContent.DEVICE_NOT_FOUND_DESCRIPTION, false, 1239428054)

    /** The label of the search's retry, drawn by PairingContent 9. */
    @JvmField val d = o4.t(PairingContent.DEVICE_NOT_FOUND_BUTTON, false, -246307625)
}

object g {
    /** The serial number's example, drawn under the provided colour by PairingContent 11. */
    @JvmField val a = o4.t(PairingContent.SERIAL_EXAMPLE, false, 1905424735)
}
