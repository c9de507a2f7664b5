package eu.obvavik.lsdk.api

import android.content.Context
import com.raltevo.android.vhbuildertools.core.LsdkSensingService
import com.raltevo.android.vhbuildertools.coroutines.ColumnRenameSpec
import com.raltevo.android.vhbuildertools.coroutines.MixedHelpers
import com.raltevo.android.vhbuildertools.lsdkprovider.AppComponent

object LsdkFactory {
    /**
     * Each call builds a new component graph and returns its coordinator.
     */
    fun create(ctx: Context, envConfig: LsdkEnvConfig): ISensingV3 {
        val sensingComponent = AppComponent(
            baseModule = MixedHelpers(11),
            dataCollectionModule = ColumnRenameSpec(10),
            preferenceModule = ColumnRenameSpec(11),
            useCaseModule = MixedHelpers(9),
            viewModelModule = MixedHelpers(10),
            appContext = ctx,
            envConfig = envConfig

        ).also {
            // The holder is set before the coordinator is fetched. A later create call replaces
            // it.
            LsdkSensingService.sdkHolder = it
        }

        return sensingComponent.coordinatorProvider.get()
    }
}
