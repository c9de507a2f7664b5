/*
 * Defines eleven constants. Each is built once, when the class is initialized, by passing a
 * lambda, the flag false and a distinct integer key to o4.t.
 */
package com.raltevo.android.vhbuildertools.feedback2;

import com.raltevo.android.vhbuildertools.lambdas4.SwitchLambda;
import com.raltevo.android.vhbuildertools.config2.o4;
import com.raltevo.android.vhbuildertools.composablelambda.n;

/**
 * Declared abstract with only static members, so it is never instantiated and is used only for its
 * constants.
 */
public abstract class DialogStyles {

    public static final n dialogTitle = o4.t(SwitchLambda.LAMBDA_27, false, -1748995167);
    /**
     * ComposableScreenLambda has no import, so it resolves to this same feedback2 package.
     */
    public static final n dialogMessage = o4.t(ComposableScreenLambda.ReviewHeader, false, -1431817124);
    public static final n dialogButtons = o4.t(ComposableScreenLambda.ReviewSmartDriveTitle, false, 1197083239);
    public static final n dialogIcon = o4.t(ComposableScreenLambda.ReviewFooter, false, -2000804347);
    public static final n dialogBody = o4.t(ComposableScreenLambda.BadReviewSubtitle, false, 773575014);
    public static final n dialogFooter = o4.t(ComposableScreenLambda.BadReviewHeader, false, 1432495201);
    public static final n dialogHeader = o4.t(ComposableScreenLambda.FeedbackInputTitle, false, -2055514481);
    public static final n dialogDivider = o4.t(ComposableScreenLambda.FeedbackHeader, false, -193407286);
    public static final n dialogOverlay = o4.t(ComposableScreenLambda.FeedbackInputHint, false, 1469883698);
    public static final n dialogCloseButton = o4.t(SwitchLambda.LAMBDA_28, false, 938068781);
    public static final n dialogConfirmButton = o4.t(SwitchLambda.LAMBDA_29, false, 1938694828);
}
