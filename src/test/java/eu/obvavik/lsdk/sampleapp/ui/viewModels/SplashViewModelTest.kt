package eu.obvavik.lsdk.sampleapp.ui.viewModels

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import backend.APP_INFO
import backend.Backend
import com.raltevo.android.vhbuildertools.api2.ConfigApi
import com.raltevo.android.vhbuildertools.appinfo.SuspendFetcher
import com.raltevo.android.vhbuildertools.auth4.AuthStore
import com.raltevo.android.vhbuildertools.kj.ApiKeyInterceptor
import com.raltevo.android.vhbuildertools.uk.ErrorResult
import com.raltevo.android.vhbuildertools.uk.FeedbackStateSuccess
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import it.nornevel.tag.R
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.time.Duration

/** The splash's app-info fetch against the stand-in backend, through the api-key client. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashViewModelTest {

    @Before
    fun startBackend() {
        Backend.start()
    }

    @After
    fun stopBackend() {
        Backend.stop()
    }

    private fun viewModel(): SplashViewModel {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val retrofit = Retrofit.Builder()
            .baseUrl(context.getString(R.string.api_base_url))
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .client(OkHttpClient.Builder().addInterceptor(ApiKeyInterceptor).build())
            .build()
        return SplashViewModel(object : AuthStore {}, SuspendFetcher(retrofit.create(ConfigApi::class.java)))
    }

    private fun SplashViewModel.settle() {
        repeat(100) {
            if (uiState.value == FeedbackStateSuccess || uiState.value is ErrorResult) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun readsTheBackendsAppInfoWithTheApiKey() {
        @Suppress("UNCHECKED_CAST")
        (Backend.state[APP_INFO] as MutableMap<String, Any>)["androidUnderMaintenance"] = true
        val model = viewModel()
        model.settle()
        assertEquals(FeedbackStateSuccess, model.uiState.value)
        assertEquals(true, model.appInfo?.androidUnderMaintenance)
        assertEquals("YOUR_API_KEY", Backend.calls.single { it.path == "/config/info" }.header("x-api-key"))
    }

    @Test
    fun anUnreachableBackendEndsInError() {
        Backend.stop()
        val model = viewModel()
        model.settle()
        assertTrue(model.uiState.value.toString(), model.uiState.value is ErrorResult)
        assertEquals(null, model.appInfo)
    }
}
