/*
 * Configures Glide so that every GlideUrl is loaded into an InputStream through an OkHttp client
 * whose connect, read and write timeouts are all 15 seconds. registerComponents builds that client
 * and puts it into the registry in place of the default URL loader.
 */
package ru.dalvoza.presentation.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import java.io.InputStream
import app.buildvars.ConfigProvider
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * Настройка Glide:
 * - Заменяем okhttp3 на okhttp3-integration
 * - Переопределяем таймауты: 15 секунд
 */
class AppGlideModule : com.bumptech.glide.module.AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        (context as ConfigProvider).getConfig()

        val okhttpClient by lazy {
            OkHttpClient.Builder()
                .apply {
                    // One value drives all three timeouts, so changing it here changes each of
                    // them.
                    val seconds = 15L

                    connectTimeout(seconds, TimeUnit.SECONDS)
                    readTimeout(seconds, TimeUnit.SECONDS)
                    writeTimeout(seconds, TimeUnit.SECONDS)
                }
                .build()
        }

        // replace removes the loaders registered for the GlideUrl to InputStream pair and installs
        // this factory, so all URL loads use the client above.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(okhttpClient))
    }
}
