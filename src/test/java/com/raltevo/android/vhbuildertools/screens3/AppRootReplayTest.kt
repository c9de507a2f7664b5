package com.raltevo.android.vhbuildertools.screens3

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import backend.APP_INFO
import backend.Backend
import com.raltevo.android.tools.plugin.GlassboxExternalPlugin
import com.raltevo.android.vhbuildertools.api2.ConfigApi
import com.raltevo.android.vhbuildertools.appinfo.SuspendFetcher
import com.raltevo.android.vhbuildertools.auth4.AuthRepository
import com.soltefen.mobile.Glassbox
import com.soltefen.mobile.StartupSettings
import com.soltefen.mobile.net.NetworkInterceptor
import com.raltevo.android.vhbuildertools.kj.ApiKeyInterceptor
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import eu.obvavik.lsdk.sampleapp.ui.viewModels.SplashViewModel
import it.nornevel.tag.R
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.time.Duration

/**
 * The content MainActivity sets, under the session-replay plug-in started as MainApplication starts
 * it: the root navigation reports the splash as the first screen, and the plug-in's tree of the
 * shown screen carries what the splash's app-info gate decided.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppRootReplayTest {

    /** Stands in for MainActivity's injected base: its default factory makes the splash's view model. */
    class Host : ComponentActivity() {
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                    val retrofit = Retrofit.Builder()
                        .baseUrl(getString(R.string.api_base_url))
                        .addConverterFactory(MoshiConverterFactory.create(moshi))
                        // As AppServiceGraph.createHttpClientBuilder builds the app's clients: with the SDK's network monitoring.
                        .client(OkHttpClient.Builder().addInterceptor(NetworkInterceptor).addInterceptor(ApiKeyInterceptor).build())
                        .build()
                    return SplashViewModel(
                        AuthRepository(getSharedPreferences("sampleapp_prefs", 0), moshi),
                        SuspendFetcher(retrofit.create(ConfigApi::class.java))
                    ) as T
                }
            }
    }

    @Before
    fun start() {
        Backend.start()
        Glassbox.start(
            StartupSettings.StartupSettingsBuilder.aSettingsBuilder()
                .withApplicationCtx(RuntimeEnvironment.getApplication())
                .withAppId("test")
                .withReportUrl("http://127.0.0.1:18080")
                .withPlugin(GlassboxExternalPlugin.init())
                .build()
        )
        Glassbox.screens.clear()
        Glassbox.transactions.clear()
    }

    @After
    fun stop() {
        Backend.stop()
    }

    @Suppress("UNCHECKED_CAST")
    private fun texts(node: Map<String, Any>): List<Any?> =
        listOfNotNull(node["text"]) + (node["z"] as? List<Map<String, Any>>).orEmpty().flatMap { texts(it) }

    private fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    @Test
    fun splashIsReportedAndItsTreeShowsTheMaintenanceNotice() {
        @Suppress("UNCHECKED_CAST")
        (Backend.state[APP_INFO] as MutableMap<String, Any>)["androidUnderMaintenance"] = true
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        activity.setContent(content = a.c)

        var tree: Map<String, Any>? = null
        for (step in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // What compose-test's waitForIdle does: lays out what recomposition changed (Robolectric draws no frames).
            root(activity.window.decorView)?.measureAndLayoutForTest()
            tree = Glassbox.captureTree(activity.window.decorView)
            if (tree?.let { "App in manutenzione" in texts(it) } == true) break
            Thread.sleep(50)
        }

        assertEquals(listOf("splash"), Glassbox.screens)
        assertTrue(tree.toString(), "App in manutenzione" in texts(tree!!))
        // The gate's app-info request, as the SDK's network monitoring reports it.
        val info = Glassbox.transactions.single()
        assertEquals("GET 200 /config/info", "${info.getRequestMethod()} ${info.getStatusCode()} ${info.getUrl().path}")
        assertEquals(listOf("YOUR_API_KEY"), info.getRequestHeaders()["x-api-key"])
        assertTrue(info.getEndTime() >= info.getStartTime())
    }
}
