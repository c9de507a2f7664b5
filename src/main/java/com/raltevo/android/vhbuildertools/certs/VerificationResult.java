/*
 * An immutable outcome of a verification: a success flag, an optional error message and an
 * optional exception. SUCCESS is one shared instance with neither message nor exception. Both
 * failure factories set success to false, and only the second one attaches an exception.
 */
package com.raltevo.android.vhbuildertools.certs;

public class VerificationResult {
    public static final VerificationResult SUCCESS = new VerificationResult(true, null, null);
    public final boolean success;
    public final String errorMessage;
    public final Throwable exception;

    /**
     * The parameter accepts only an Exception, even though the field is declared as Throwable.
     */
    public VerificationResult(boolean success, String errorMessage, Exception exception) {
        this.success = success;
        this.errorMessage = errorMessage;
        this.exception = exception;
    }

    public static VerificationResult failure(String errorMessage) {
        return new VerificationResult(false, errorMessage, null);
    }

    public static VerificationResult failure(String errorMessage, Exception exception) {
        return new VerificationResult(false, errorMessage, exception);
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }
}
