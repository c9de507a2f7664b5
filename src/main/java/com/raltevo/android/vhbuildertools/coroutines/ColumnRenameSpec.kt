package com.raltevo.android.vhbuildertools.coroutines

import android.os.Build
import androidx.room.migration.AutoMigrationSpec

/**
 * Like [MixedHelpers], one class for several kinds: the SDK graph hands it in as the module its
 * providers belong to (LsdkFactory builds three of them), and Room takes it as an auto-migration
 * spec, which needs nothing done after the migration.
 */
class ColumnRenameSpec(@JvmField var kind: Int) : AutoMigrationSpec {

    companion object {

        /**
         * True from Android 10 (Q) on, where foreground and background location are asked for
         * apart, so the foreground location text applies.
         */
        @JvmStatic
        fun isForeground(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }
}
