package com.raltevo.android.vhbuildertools.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@JvmField
val initialFlag: Int = 0

// Built once when this file's class is loaded; null if the main handler could not be created.
private val mainPlatform: Platform? = runCatching {
    DefaultPlatform(createMainHandler(Looper.getMainLooper()))
}.getOrNull()

@Volatile
private var choreographer: Choreographer? = null

fun createMainHandler(looper: Looper): Handler {
    // createAsync is public from API 28. Any reflection failure here propagates, which leaves
    // mainPlatform null.
    if (Build.VERSION.SDK_INT >= 28) {
        val factoryMethod = Handler::class.java
            .getDeclaredMethod("createAsync", Looper::class.java)
        return factoryMethod.invoke(null, looper) as Handler
    }
    // Async constructor is hidden on older platforms; fall back to a plain handler if it is missing.
    val constructor = try {
        Handler::class.java
            .getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.java
            )
    } catch (e: NoSuchMethodException) {
        return Handler(looper)
    }
    // The trailing true requests an async handler. The null callback leaves messages to the
    // handler's own handleMessage.
    return constructor.newInstance(looper, null, true)
}
