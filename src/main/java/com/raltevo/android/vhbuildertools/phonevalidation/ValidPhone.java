/*
 * Shared stateless singleton that stands for a phone number that passed validation.
 */
package com.raltevo.android.vhbuildertools.phonevalidation;

import com.raltevo.android.vhbuildertools.validation.PhoneValidation;

public final class ValidPhone extends PhoneValidation {
    public static final ValidPhone INSTANCE = new ValidPhone();
}
