package com.raltevo.android.vhbuildertools.theme4;

import com.raltevo.android.vhbuildertools.colors.HslColorFactory;
import com.raltevo.android.vhbuildertools.graphics.ColorPalette;

public abstract class ThemeColors {
    // Touches ColorPalette so it is initialised before the colors below are built.
    static {
        // Static parts run top to bottom, so ColorPalette is initialised before any hsl call
        // below.
        int ignored = ColorPalette.stability;
    }

    /**
     * The first three arguments are hue in degrees, then saturation and lightness as fractions.
     */
    public static final long skyBlue = HslColorFactory.hsl(205.0f, 0.96f, 0.7f, 0.0f, 24);
    public static final long primaryBlue = HslColorFactory.hsl(213.0f, 1.0f, 0.55f, 0.0f, 24);
    public static final long lightBlue = HslColorFactory.hsl(213.0f, 1.0f, 0.8f, 0.2f, 16);
    public static final long redAccent = HslColorFactory.hsl(9.0f, 0.7f, 0.44f, 0.0f, 24);

    static {
        // These results are computed and discarded. Only the named fields keep a color.
        HslColorFactory.hsl(9.0f, 0.7f, 0.9f, 0.0f, 24);
        HslColorFactory.hsl(21.0f, 0.94f, 0.55f, 0.0f, 24);
    }

    public static final long greenAccent = HslColorFactory.hsl(141.0f, 0.4f, 0.45f, 0.0f, 24);

    static {
        HslColorFactory.hsl(56.0f, 1.0f, 0.45f, 0.0f, 24);
        HslColorFactory.hsl(141.0f, 0.6f, 0.9f, 0.0f, 24);
    }

    /** A label's title colour (near black) and a link's (the primary blue), as TextLabelLambda draws them. */
    public static final long titleColor = HslColorFactory.hsl(0.0f, 0.0f, 0.1f, 0.0f, 24);
    public static final long linkColor = primaryBlue;
}
