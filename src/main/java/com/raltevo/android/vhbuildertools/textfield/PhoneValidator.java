package com.raltevo.android.vhbuildertools.textfield;

/**
 * Validates a phone number input.
 */
public interface PhoneValidator {
  /**
   * Receives the raw field text; PhoneNumberValidator strips formatting itself.
   */
  ValidationResult validate(final String phone);
}
