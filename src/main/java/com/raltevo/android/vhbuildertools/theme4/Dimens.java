/*
 * Holds the theme's fixed dimensions: spacings as plain floats, and text sizes as long values that
 * BatteryOnboardingComposables.packInt builds from whole numbers. All fields are static finals,
 * set during class initialisation in declaration order. textSize copies textSizeBody, so it must
 * stay declared after it.
 */
package com.raltevo.android.vhbuildertools.theme4;

import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables;

public abstract class Dimens {
    /**
     * Spacings are raw floats with no unit attached in this class. Several names share a value,
     * for example defaultSpacing and largeSpacing are both 32, and five names hold 24, yet each is
     * a separate constant, so editing one leaves the others unchanged.
     */
    public static final float hairlineSpacing = 5;
    public static final float tinySpacing = 20;
    public static final float smallSpacing = 16;
    public static final float thinSpacing = 8;
    public static final float thickSpacing = 10;
    public static final float mediumSpacing = 24;
    public static final float defaultSpacing = 32;
    public static final float largeSpacing = 32;
    public static final float extraLargeSpacing = 40;
    public static final float xxLargeSpacing = 48;
    public static final float iconSpacing = 24;
    public static final float cardSpacing = 24;
    public static final float stripSpacing = 8;
    public static final float compactSpacing = 26;
    public static final float titleSpacing = 25;
    public static final float dividerSpacing = 5;
    public static final float panelSpacing = 24;

    /**
     * Each text size is computed once by packInt at class load, so to change a size you edit the
     * whole-number argument, not a stored long.
     */
    public static final long textSizeLarge = BatteryOnboardingComposables.packInt(32);

    static {
        BatteryOnboardingComposables.packInt(30);
    }

    public static final long textSizeMedium = BatteryOnboardingComposables.packInt(24);

    public static final long textSizeSmall = BatteryOnboardingComposables.packInt(16);

    public static final long textSizeCaption = BatteryOnboardingComposables.packInt(13);

    public static final long textSizeTiny = BatteryOnboardingComposables.packInt(11);

    public static final long textSizeMicro = BatteryOnboardingComposables.packInt(10);

    public static final long textSizeBody = BatteryOnboardingComposables.packInt(15);

    public static final long textSizeDisplay = BatteryOnboardingComposables.packInt(45);

    static {
        BatteryOnboardingComposables.packInt(26);
        BatteryOnboardingComposables.packInt(20);
    }

    /**
     * textSizeLabel and textSizeSmall both pack 16, so they start out equal but can be changed
     * independently.
     */
    public static final long textSizeLabel = BatteryOnboardingComposables.packInt(16);

    public static final long textSizeHeading = BatteryOnboardingComposables.packInt(18);

    /** A label's text size (TextLabelLambda): the body's. */
    public static final long textSize = textSizeBody;

    // uilib (composables2.PainterContentLambda)
    /** An icon's size: Material's Icon default, 24.dp as its documentation gives it. */
    public static final float iconSize = 24;
}
