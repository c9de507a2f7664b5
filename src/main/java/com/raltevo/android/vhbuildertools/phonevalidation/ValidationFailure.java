/*
 * Failed phone validation result that carries its reason and compares by value on that reason.
 */
package com.raltevo.android.vhbuildertools.phonevalidation;

import com.raltevo.android.vhbuildertools.validation.PhoneValidation;

public final class ValidationFailure extends PhoneValidation {
    public final PhoneValidationError reason;

    public ValidationFailure(PhoneValidationError reason) {
        this.reason = reason;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // Enum constants are singletons, so == compares reasons exactly; a null reason equals
            // only another null reason.
            return obj instanceof ValidationFailure && reason == ((ValidationFailure)obj).reason;
        }

        return true;
    }

    public int hashCode() {
        PhoneValidationError currentReason = reason;
        return currentReason == null ? 0 : currentReason.hashCode();
    }

    public String toString() {
        // Prints, for example, NotValid(reason=TooShort).
        return "NotValid(reason=" + reason + ")";
    }
}
