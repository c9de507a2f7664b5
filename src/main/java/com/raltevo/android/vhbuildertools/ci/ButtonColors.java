/*
 * Holds seven packed color values for a button's normal, disabled and pressed states, with equals,
 * hashCode and toString based on all seven values. Equality compares the fields one by one.
 * Hashing folds them in declaration order, passing each field, the running result and 31 to a
 * helper. toString joins labelled values by passing each field, the builder and the next field's
 * label to a formatting helper.
 */
package com.raltevo.android.vhbuildertools.ci;

import com.raltevo.android.vhbuildertools.graphics.ColorPalette;


public final class ButtonColors {
    /**
     * Each color is a long that this class only compares, hashes and prints, never decodes.
     */
    public final long background;
    public final long backgroundDisabled;
    public final long backgroundPressed;
    public final long text;
    public final long textDisabled;
    public final long border;
    public final long borderDisabled;

    public ButtonColors(long background, long backgroundDisabled, long backgroundPressed, long text, long textDisabled, long border, long borderDisabled) {
        this.background = background;
        this.backgroundDisabled = backgroundDisabled;
        this.backgroundPressed = backgroundPressed;
        this.text = text;
        this.textDisabled = textDisabled;
        this.border = border;
        this.borderDisabled = borderDisabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ButtonColors)) {
            return false;
        } else {
            ButtonColors that = (ButtonColors)other;
            // Static read on the color class; the value is not used.
            int stability = ColorPalette.stability;
            // Fields are compared in declaration order and the first mismatch returns false, so
            // two instances are equal only when all seven longs match exactly.
            if (this.background != that.background) {
                return false;
            } else if (this.backgroundDisabled != that.backgroundDisabled) {
                return false;
            } else if (this.backgroundPressed != that.backgroundPressed) {
                return false;
            } else if (this.text != that.text) {
                return false;
            } else if (this.textDisabled != that.textDisabled) {
                return false;
            } else if (this.border != that.border) {
                return false;
            } else {
                return this.borderDisabled == that.borderDisabled;
            }
        }
    }

    @Override
    public final int hashCode() {
        int stability = ColorPalette.stability;
        // Starts from background's hash times 31, and each following helper call takes a field,
        // the running result and 31. The last field's hash is added without a further multiply, so
        // the field order here must stay in step with equals.
        int result = Long.hashCode(this.background) * 31;
        result = com.raltevo.android.vhbuildertools.gn.a.a(this.backgroundDisabled, result, 31);
        result = com.raltevo.android.vhbuildertools.gn.a.a(this.backgroundPressed, result, 31);
        result = com.raltevo.android.vhbuildertools.gn.a.a(this.text, result, 31);
        result = com.raltevo.android.vhbuildertools.gn.a.a(this.textDisabled, result, 31);
        result = com.raltevo.android.vhbuildertools.gn.a.a(this.border, result, 31);
        return Long.hashCode(this.borderDisabled) + result;
    }

    @Override
    public final String toString() {
        // The printed prefix reads SmartDriveButtonColors rather than the class name, and each
        // helper call below appends one value followed by the label of the field after it, so
        // labels and values alternate.
        StringBuilder builder = new StringBuilder("SmartDriveButtonColors(background=");
        com.raltevo.android.vhbuildertools.qn.f.v(this.background, builder, ", backgroundDisabled=");
        com.raltevo.android.vhbuildertools.qn.f.v(this.backgroundDisabled, builder, ", backgroundPressed=");
        com.raltevo.android.vhbuildertools.qn.f.v(this.backgroundPressed, builder, ", text=");
        com.raltevo.android.vhbuildertools.qn.f.v(this.text, builder, ", textDisabled=");
        com.raltevo.android.vhbuildertools.qn.f.v(this.textDisabled, builder, ", border=");
        com.raltevo.android.vhbuildertools.qn.f.v(this.border, builder, ", borderDisabled=");
        // The last value goes through ColorPalette.h directly, because no label follows it, and
        // the closing parenthesis ends the string.
        return builder.append((Object) ColorPalette.h(this.borderDisabled)).append(')').toString();
    }
}
