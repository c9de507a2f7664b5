package com.raltevo.android.vhbuildertools.textfield;

import com.raltevo.android.vhbuildertools.phonevalidation.PhoneValidationError;
import com.raltevo.android.vhbuildertools.phonevalidation.ValidPhone;
import com.raltevo.android.vhbuildertools.phonevalidation.ValidationFailure;
import com.raltevo.android.vhbuildertools.text.StringFormatting;
import com.raltevo.android.vhbuildertools.validation.PhoneValidation;

import it.nornevel.tag.R;

import kotlin.text.StringsKt;

/**
 * Checks that a phone number is present, made of digits (with an optional leading "+")
 * and between 7 and 17 characters long.
 */
public final class PhoneNumberValidator implements PhoneValidator {

  public final boolean allowEmpty;

  public PhoneNumberValidator(final boolean allowEmpty) {
    this.allowEmpty = allowEmpty;
  }

  @Override
  public final ValidationResult validate(final String phone) {
    // All checks below run on the stripped text, never on the raw input.
    final String clean = StringFormatting.stripFormatting(phone);
    final PhoneValidation res;
    // Input that is blank after stripping counts as empty.
    if (!StringsKt.isBlank(clean)) {
      // Only one leading "+" is removed, so a second "+" or one elsewhere fails the digit check.
      // Character.isDigit also accepts non-ASCII digits.
      final String digits = StringsKt.removePrefix(clean, "+");
      boolean hasNonDigit = false;
      for (int index = 0; index < digits.length(); index++) {
        if (!Character.isDigit(digits.charAt(index))) {
          hasNonDigit = true;
          break;
        }
      }

      // The length limits apply to the cleaned input, including a leading "+"
      if (hasNonDigit) {
        res = new ValidationFailure(PhoneValidationError.OnlyDigitsAllowedInNationalNumber);
      } else if (clean.length() < 7) {
        res = new ValidationFailure(PhoneValidationError.TooShort);
      } else if (clean.length() > 17) {
        res = new ValidationFailure(PhoneValidationError.TooLong);
      } else {
        res = ValidPhone.INSTANCE;
      }
    } else {
      res = new ValidationFailure(PhoneValidationError.Empty);
    }

    // With allowEmpty set, empty input is valid; without it, it gets the "required" message.
    if (res instanceof ValidationFailure
        && ((ValidationFailure) res).reason == PhoneValidationError.Empty) {
      return allowEmpty ? ValidationResult.DEFAULT
          : new ValidationResult(true, R.string.login_phone_number_required, ((ValidationFailure) res).reason);
    }
    if (res instanceof ValidationFailure) {
      return new ValidationResult(true, R.string.login_phone_number_error, ((ValidationFailure) res).reason);
    }
    // DEFAULT is returned only for a valid number or an allowed empty one.
    return ValidationResult.DEFAULT;
  }

}
