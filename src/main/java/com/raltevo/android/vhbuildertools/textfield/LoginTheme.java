/*
 * Holds the sizes, padding, spacing and styles of the login screen, fixed in a static block.
 * Several of them are read from Dimens, so that class is initialized first. createColors builds a
 * SmartDriveTextFieldColorsImpl from Dimens colors, and it needs a composer that really is the
 * concrete type it casts to.
 */
package com.raltevo.android.vhbuildertools.textfield;

import com.raltevo.android.vhbuildertools.g1.s;
import com.raltevo.android.vhbuildertools.h0.w0;
import com.raltevo.android.vhbuildertools.h0.x0;
import com.raltevo.android.vhbuildertools.m0.a1;
import com.raltevo.android.vhbuildertools.lambdas.z1;
import com.raltevo.android.vhbuildertools.lambdas2.z0;

public abstract class LoginTheme {

    public static final float iconSize;
    public static final float buttonHeight;

    public static final z0 contentPadding;
    public static final float spacingSmall;
    public static final float spacingMedium;
    public static final float spacingLarge;
    public static final z1 titleStyle;
    public static final z1 bodyStyle;
    public static final z1 buttonStyle;

    static {
        iconSize = 48;
        buttonHeight = a1.b;
        float horizontal = 16;
        float vertical = 10;
        // The horizontal value of 16 fills the first and third arguments, and the vertical value
        // of 10 fills the second and fourth.
        contentPadding = new z0(horizontal, vertical, horizontal, vertical);
        // Small and medium spacing reuse the Dimens stroke widths, 1 and 2, while spacingLarge is
        // a literal 20.
        spacingSmall = Dimens.strokeThin;
        spacingMedium = Dimens.strokeThick;
        titleStyle = Dimens.titleTextStyle;
        bodyStyle = Dimens.bodyTextStyle;
        buttonStyle = Dimens.labelTextStyle;
        spacingLarge = 20;
    }

    public static SmartDriveTextFieldColorsImpl createColors(com.raltevo.android.vhbuildertools.o0.k composer) {
        com.raltevo.android.vhbuildertools.o0.p composerImpl = (com.raltevo.android.vhbuildertools.o0.p) composer;
        // U with this fixed key runs before any color is read, and u(false) runs just before
        // returning, so the two calls bracket all the reads.
        composerImpl.U(1357584784);
        long focusedTextColor = Dimens.colorError;
        long unfocusedTextColor = Dimens.colorSecondary;
        long disabledTextColor = s.f;
        long focusedContainerColor = Dimens.colorTertiary;
        long unfocusedContainerColor = Dimens.colorPrimary;
        w0 selectionColors = (w0) composerImpl.l(x0.a_3);
        long cursorColor = Dimens.colorOnSurface;
        long handleColor = Dimens.colorContainer;
        long selectionBackgroundColor = s.b(Dimens.colorSurface, 1.0F);
        long focusedIndicatorColor = Dimens.colorBackground;
        long unfocusedIndicatorColor = Dimens.colorHighlight;
        long disabledIndicatorColor = Dimens.colorPlaceholder;
        long errorIndicatorColor = Dimens.colorDisabled;
        long focusedLeadingIconColor = Dimens.colorOnError;
        long unfocusedLeadingIconColor = s.b(unfocusedTextColor, 1.0F);
        long disabledLeadingIconColor = Dimens.colorHint;
        long errorLeadingIconColor = Dimens.colorOnPrimary;
        long focusedTrailingIconColor = Dimens.colorSurfaceVariant;
        long unfocusedTrailingIconColor = Dimens.colorOutline;
        // All the colors are positional and most are longs, so swapping two arguments still
        // compiles. Through the Dimens aliasing, the cursor, handle, unfocused indicator, focused
        // leading icon and both trailing icon colors all equal colorSurface. Both disabled colors
        // equal colorPrimary, errorIndicatorColor equals focusedTextColor, and
        // errorLeadingIconColor equals focusedIndicatorColor.
        SmartDriveTextFieldColorsImpl colors = new SmartDriveTextFieldColorsImpl(focusedTextColor, unfocusedTextColor,
                disabledTextColor, focusedContainerColor, unfocusedContainerColor, selectionColors, cursorColor,
                handleColor, selectionBackgroundColor, focusedIndicatorColor, unfocusedIndicatorColor,
                disabledIndicatorColor, errorIndicatorColor, focusedLeadingIconColor, unfocusedLeadingIconColor,
                disabledLeadingIconColor, errorLeadingIconColor, focusedTrailingIconColor, unfocusedTrailingIconColor);
        composerImpl.u(false);
        return colors;
    }
}
