/*
 * Play services measurement's filter comparison types (a protobuf-lite enum of the unserved
 * play-services-measurement): a plain stand-in with the constants measurement/FilterOperatorMaps maps.
 */
package com.raltevo.android.vhbuildertools.config2;

public enum ComparisonOperator {
    LESS_THAN,
    GREATER_THAN,
    EQUAL,
    BETWEEN
}
