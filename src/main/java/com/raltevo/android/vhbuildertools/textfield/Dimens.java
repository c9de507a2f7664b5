/*
 * Builds fixed theme values once, in the static block, the first time the class is used: two
 * stroke widths, a corner shape, sixteen color longs and three TweenSpec fields. Only five color
 * tokens and colorError come from outside. Every other color copies one of these, and LoginTheme
 * reads these fields.
 */
package com.raltevo.android.vhbuildertools.textfield;

import com.raltevo.android.vhbuildertools.ac.k1;
import androidx.compose.animation.core.TweenSpec;
import com.raltevo.android.vhbuildertools.theme.BackgroundColorTokens;
import com.raltevo.android.vhbuildertools.theme.ColorSchemeTokens;

public abstract class Dimens {
  public static final float strokeThin;
  public static final float strokeThick;
  public static final androidx.compose.foundation.shape.RoundedCornerShape cornerRadius;

  // Colors
  public static final long colorPrimary;
  public static final long colorSecondary;
  public static final long colorTertiary;
  public static final long colorSurface;
  public static final long colorBackground;
  public static final long colorError;
  public static final long colorOnPrimary;
  public static final long colorOnError;
  public static final long colorOnSurface;
  public static final long colorSurfaceVariant;
  public static final long colorOutline;
  public static final long colorHint;
  public static final long colorHighlight;
  public static final long colorPlaceholder;
  public static final long colorContainer;
  public static final long colorDisabled;

  // Animation specs
  public static final TweenSpec titleTextStyle;
  public static final TweenSpec bodyTextStyle;
  public static final TweenSpec labelTextStyle;

  static {
    strokeThin = 1;
    strokeThick = 2;
    colorPrimary = ColorSchemeTokens.md_theme_primary;
    cornerRadius = com.raltevo.android.vhbuildertools.e0.g.a(24);
    colorSecondary = ColorSchemeTokens.md_theme_secondary;
    colorTertiary = ColorSchemeTokens.md_theme_tertiary;
    colorSurface = ColorSchemeTokens.md_theme_surface;
    colorBackground = BackgroundColorTokens.md_theme_background;
    // Each alias is assigned only after its source, as Java requires before a static final can be
    // read here. In the end colorOnSurface, colorOnError, colorSurfaceVariant, colorOutline,
    // colorHighlight and colorContainer all hold colorSurface, and colorOnPrimary holds
    // colorBackground.
    colorOnPrimary = colorBackground;
    colorOnSurface = colorSurface;
    colorError = com.raltevo.android.vhbuildertools.g1.s.b;
    colorOnError = colorOnSurface;
    colorSurfaceVariant = colorOnError;
    colorOutline = colorSurfaceVariant;
    colorDisabled = colorError;
    androidx.compose.animation.core.Easing easing = com.raltevo.android.vhbuildertools.t.b0.d;
    // The title and body specs get identical arguments (350, 0, easing, 2). Only labelTextStyle
    // differs, with 150.
    titleTextStyle = k1.Z(350, 0, easing, 2);
    colorHighlight = colorOutline;
    k1.Z(350, 0, easing, 2);
    colorContainer = colorHighlight;
    bodyTextStyle = k1.Z(350, 0, easing, 2);
    labelTextStyle = k1.Z(150, 0, easing, 2);
    colorHint = colorPrimary;
    colorPlaceholder = colorHint;
  }
}
