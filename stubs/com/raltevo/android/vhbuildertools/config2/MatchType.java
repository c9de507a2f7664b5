/*
 * Play services measurement's string filter match types (a protobuf-lite enum of the unserved
 * play-services-measurement): a plain stand-in with the constants measurement/FilterOperatorMaps maps.
 */
package com.raltevo.android.vhbuildertools.config2;

public enum MatchType {
    REGEXP,
    BEGINS_WITH,
    ENDS_WITH,
    PARTIAL,
    EXACT,
    IN_LIST
}
