package com.raltevo.android.vhbuildertools.lsdkprovider

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.raltevo.android.vhbuildertools.session.MessageSender
import com.raltevo.android.vhbuildertools.storage.UserSessionStorage
import eu.obvavik.lsdk.api.LsdkEnvConfig
import eu.obvavik.lsdk.api.models.dto.login.LoginRequest
import eu.obvavik.lsdk.api.models.dto.refresh.RefreshRequest
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The SDK's calls carry the api key always and the stored session's id token once there is one:
 * the backend then accepts data calls, and renews the token for the refresh token it issued.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthInterceptorTest {

    @Test
    fun loginStoresSessionWhoseTokenAuthorisesLaterCalls() = runBlocking {
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("lsdk_prefs", 0)
        val storage = UserSessionStorage(prefs)
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(LsdkEnvConfig(Backend.start(), "key"), storage)).build()
        val api = Retrofit.Builder().baseUrl(Backend.start()).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(MessageSender::class.java)

        val refused = runCatching { api.getRemoteParameters() }.exceptionOrNull()
        assertEquals(401, (refused as HttpException).code())

        storage.storeUserSession(api.login(LoginRequest("mario", "secret")))
        assertEquals("mario", prefs.getString("username", null))
        assertTrue(storage.userSession!!.isValid())
        assertEquals(emptyMap<String, Any?>(), api.getRemoteParameters())

        val renewed = api.refresh(RefreshRequest("mario", storage.userSession!!.refreshToken))
        assertTrue(renewed.isSuccessful)
        val wrong = api.refresh(RefreshRequest("mario", "not-issued"))
        assertEquals(401, wrong.code())
        assertTrue(wrong.errorBody()!!.string().contains("\"002\""))
    }
}
