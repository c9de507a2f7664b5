/*
 * Maps each ComparisonOperator and MatchType constant, by ordinal, to a small positive case number
 * that switch statements can branch on, built once when the class loads.
 */
package com.raltevo.android.vhbuildertools.measurement;

import com.raltevo.android.vhbuildertools.config2.ComparisonOperator;
import com.raltevo.android.vhbuildertools.config2.MatchType;

/** Ordinal lookup tables for switches over comparison operators and match types. */
public abstract class FilterOperatorMaps {
    /**
     * Sized to the enum's current constant count; slots for constants not listed stay 0, so a
     * switch on this table falls to its default for them.
     */
    public static final int[] $SwitchMap$com$glassbox$android$vhbuildertools$config2$ComparisonOperator = new int[ComparisonOperator.values().length];
    public static final int[] $SwitchMap$com$glassbox$android$vhbuildertools$config2$MatchType;

    static {
        // Each assignment sits in its own try so that a constant missing from the loaded enum
        // raises NoSuchFieldError for that slot only and the remaining numbers still get set; e.g.
        // BETWEEN maps to 4.
        try {
            $SwitchMap$com$glassbox$android$vhbuildertools$config2$ComparisonOperator[ComparisonOperator.LESS_THAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$glassbox$android$vhbuildertools$config2$ComparisonOperator[ComparisonOperator.GREATER_THAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$glassbox$android$vhbuildertools$config2$ComparisonOperator[ComparisonOperator.EQUAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$glassbox$android$vhbuildertools$config2$ComparisonOperator[ComparisonOperator.BETWEEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Built after the operator table; REGEXP through IN_LIST receive 1 to 6 in the order
        // listed below.
        $SwitchMap$com$glassbox$android$vhbuildertools$config2$MatchType = new int[MatchType.values().length];
        try {
            $SwitchMap$com$glassbox$android$vhbuildertools$config2$MatchType[MatchType.REGEXP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$glassbox$android$vhbuildertools$config2$MatchType[MatchType.BEGINS_WITH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$glassbox$android$vhbuildertools$config2$MatchType[MatchType.ENDS_WITH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$glassbox$android$vhbuildertools$config2$MatchType[MatchType.PARTIAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$glassbox$android$vhbuildertools$config2$MatchType[MatchType.EXACT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$glassbox$android$vhbuildertools$config2$MatchType[MatchType.IN_LIST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
