/*
 * Lets an implementation tune the builder before OkHttpClientFactory adds its own settings.
 */
package ru.dalvoza.data.di.common

import okhttp3.OkHttpClient

interface OkHttpSettingsIntegrator {
    fun configure(okHttpClient: OkHttpClient.Builder)
}
