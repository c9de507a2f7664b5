package eu.obvavik.lsdk.utils

/**
 * Utils for LSDK, such as its names for Intent extras.
 */
class Constants {

    companion object {

        /**
         * Intent Extras used for Foreground Service.
         */
        const val EXTRA_FOREGROUND_START = "notif_start"
        /**
         * Holds a string resource ID. LsdkService falls back to lsdk_notif_des_trip_start when it
         * is absent.
         */
        const val EXTRA_FOREGROUND_NOTIFICATION_DESCRIPTION = "notif_description"

        /**
         * Intent Extra for the Foreground Service notification destination class.
         */
        const val EXTRA_FOREGROUND_NOTIFICATION_DEST_CLASS = "notif_dest_class"
    }

}
