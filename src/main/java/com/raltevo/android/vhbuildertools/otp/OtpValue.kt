/*
 * Tracks progress through OTP entry. For example, a length of 4 with "12" typed gives clampedIndex
 * 2 and isComplete false, while "1234" gives clampedIndex 3 and isComplete true.
 */
package com.raltevo.android.vhbuildertools.otp

internal data class OtpValue(
    val otpCodeLength: Int,
    val digitsValue: String,
    val focusedCellIndex: Int?,
) {
    val maxIndex = otpCodeLength - 1
    val clampedIndex = (digitsValue.lastIndex + 1).coerceAtMost(maxIndex)
    val isComplete = maxIndex == clampedIndex && digitsValue.length == otpCodeLength
}
