/*
 * Enumerates ten transport modes; ordinals follow declaration order, so inserting or reordering
 * constants changes them.
 */
package eu.obvavik.deriskcommon.model;

public enum ModeOfTransportTypeLsdk {
    CAR,
    PUBLICTRANSIT,
    AIRPLANE,
    TRAIN,
    BIKE,
    WALK,
    UNKNOWN,
    OTHER,
    MOTORCYCLE,
    STILL,
}
