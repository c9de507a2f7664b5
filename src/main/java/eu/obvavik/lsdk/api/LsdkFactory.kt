/*
 * Builds the SDK dependency graph from a context and an environment config, and returns its
 * coordinator as the ISensingV3 entry point.
 */
package eu.obvavik.lsdk.api

import android.content.Context
import com.raltevo.android.vhbuildertools.core.LsdkSensingService
import com.raltevo.android.vhbuildertools.coroutines.ColumnRenameSpec
import com.raltevo.android.vhbuildertools.coroutines.MixedHelpers
import com.raltevo.android.vhbuildertools.lsdkprovider.AppComponent

object LsdkFactory {
    fun create(ctx: Context, envConfig: LsdkEnvConfig): ISensingV3 {
        val sensingComponent = AppComponent(
            // Java constructor: positional, in its order (three ColumnRenameSpec, two MixedHelpers).
            /* datamodule = */ ColumnRenameSpec(11),
            /* apphelpers = */ MixedHelpers(9),
            /* networkhelpers = */ MixedHelpers(10),
            /* workermodule = */ ColumnRenameSpec(10),
            /* tripsmodule = */ ColumnRenameSpec(9),
            /* appcontext = */ ctx,
            /* config = */ envConfig

        ).also {
            // The component is published to LsdkSensingService before the coordinator is fetched,
            // and each create call builds a new component and replaces the previous one.
            LsdkSensingService.sdkHolder = it
        }

        return sensingComponent.coordinatorProvider.get()
    }
}
