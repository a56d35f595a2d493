/*
 * A Robolectric shadow that replaces Retrofit's default callback executor in tests. Callbacks from
 * enqueued calls are then posted to the main looper and run when the test advances that looper.
 */
package com.jalretra.radiokorea

import android.os.Handler
import android.os.Looper
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.Executor

/**
 * Retrofit hands callbacks to the main thread only where it sees the Dalvik VM, so under the JVM they
 * would run on OkHttp's threads; this gives it the main looper, as on a device (robolectric.properties).
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
class ShadowRetrofitPlatform {
    /**
     * Each task is posted through a new Handler on the main looper, in the order tasks arrive.
     */
    @Implementation
    fun defaultCallbackExecutor(): Executor = Executor { Handler(Looper.getMainLooper()).post(it) }
}
