/*
 * Carries a validation outcome: an error flag, an optional message id and extra data. DEFAULT is a
 * passing result with neither of the last two.
 */
package com.raltevo.android.vhbuildertools.textfield

data class ValidationResult(
    val isError: Boolean,
    val errorMessageStringId: Int?,
    val additionalInfo: Any?
) {
    /**
     * Labels the output "Result(...)" instead of using the class name. The data class still
     * generates equals, hashCode and copy.
     */
    override fun toString(): String {
        return "Result(isError=" + isError + ", errorMessageStringId=" + errorMessageStringId +
            ", additionalInfo=" + additionalInfo + ")"
    }

    companion object {
        @JvmField
        val DEFAULT: ValidationResult = ValidationResult(false, null, null)
    }
}
