package ru.dalvoza.presentation.glide

import android.content.Context
import b4.a_2
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import app.buildvars.ConfigProvider
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * Настройка Glide:
 * - Заменяем okhttp3 на okhttp3-integration
 * - Переопределяем таймауты: 15 секунд
 */
class AppGlideModule : a_2() {

    override fun a(context: Context, glide: Glide, registry: Registry) {
        (context as ConfigProvider).config

        // Built lazily, so the client is created on first read below; each call of this method
        // builds its own client.
        val okhttpClient by lazy {
            OkHttpClient.Builder()
                .apply {
                    // A single 15-second limit applies to connecting, reading and writing alike.
                    val seconds = 15L

                    connectTimeout(seconds, TimeUnit.SECONDS)
                    readTimeout(seconds, TimeUnit.SECONDS)
                    writeTimeout(seconds, TimeUnit.SECONDS)
                }
                .build()
        }

        registry.j(OkHttpUrlLoader.Factory(okhttpClient))
    }
}
