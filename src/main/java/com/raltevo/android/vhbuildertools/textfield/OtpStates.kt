package com.raltevo.android.vhbuildertools.textfield

import com.raltevo.android.vhbuildertools.TripTask.MutableState
import com.raltevo.android.vhbuildertools.otp.OtpValue

/**
 * The OTP cells' state as their focus step reads it: the value the cells' `otpValue` state holds (the getter of
 * OtpBricks' delegated `var otpValue`, which compiled code calls outside the composable).
 */
internal fun readOtpStateCopy(otpState: MutableState<OtpValue>): OtpValue = otpState.value
