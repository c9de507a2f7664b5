/*
 * An exception whose fields are all optional, defaulting to null or an empty header map. An
 * extension maps its raw code string to a known enum constant.
 */
package eu.obvavik.lsdk.sampleapp.network.model

import com.raltevo.android.vhbuildertools.uo.s

data class StructuredHttpException(
    override val message: String? = null,
    val code: String? = null,
    val requestId: String? = null,
    val attemptsLeft: Int? = null,
    val httpException: s? = null,
    val headers: Map<String, List<String>> = mapOf()
) : Exception()

/**
 * Returns null when code is null or matches no stringCode. For example, "OTP02" gives OTP02, while
 * "otp02" gives null because the match is exact and case-sensitive.
 */
fun StructuredHttpException.code(): StructuredHttpExceptionCode? {
    return StructuredHttpExceptionCode.values().firstOrNull { it.stringCode == code }
}
