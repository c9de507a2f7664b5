package com.raltevo.android.vhbuildertools.transition

/**
 * What a console action changed or started. The console's result message is picked by ordinal
 * (theme4.ResultMessageSnackbar), so the order below is that of its messages; NO_CHANGE, past
 * them, shows none.
 */
enum class SimulationStatus {
    LOG_LEVEL,
    TRIP_DETECTION,
    DEBUG_TRANSITION,
    INERTIAL_MANAGER,
    TAG_HYBRID,
    ENABLE_THRESHOLD_CRASH_DETECTION,
    THRESHOLD_CRASH_DETECTION_MIN_INTENSITY_MS_2,
    HYBRID_DEVICE,
    START_HYBRID_TRANSITION,
    START_HYBRID_TRANSITION_30_SECONDS,
    STOP_HYBRID_TRANSITION,
    TAG_CONFIG_SAVED,
    TAG_CONFIG_DELETE,
    TAG_CALIBRATED,
    SIMULATION_START,
    SIMULATION_LOADING,
    SIMULATE_HISTORICAL,
    SIMULATION_REALTIME_PROCESSING,
    SIMULATE_REALTIME,
    CONNECTED_CARS_USER_COMPLETED,
    CONNECTED_CARS_NOT_COMPLETED,
    NO_CHANGE,
}
