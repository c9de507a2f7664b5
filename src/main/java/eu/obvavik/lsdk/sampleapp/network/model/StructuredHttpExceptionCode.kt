/*
 * Lists the known error codes. Each constant's stringCode is identical to its name, and
 * StructuredHttpException.code() resolves raw strings against them.
 */
package eu.obvavik.lsdk.sampleapp.network.model

/**
 * Adding a constant here is enough for code() to recognise its string.
 */
enum class StructuredHttpExceptionCode(val stringCode: String) {
    GEN01(stringCode = "GEN01"),
    GEN02(stringCode = "GEN02"),
    GEN03(stringCode = "GEN03"),
    GEN04(stringCode = "GEN04"),
    GEN05(stringCode = "GEN05"),
    LOG01(stringCode = "LOG01"),
    OTP01(stringCode = "OTP01"),
    OTP02(stringCode = "OTP02"),
    OTP03(stringCode = "OTP03"),
    TKN01(stringCode = "TKN01"),

}
