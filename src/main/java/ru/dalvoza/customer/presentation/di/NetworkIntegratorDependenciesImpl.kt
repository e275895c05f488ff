package ru.dalvoza.customer.presentation.di

import okhttp3.OkHttpClient
import ru.dalvoza.customer.presentation.CustomerApp
import ru.dalvoza.data.di.common.OkHttpSettingsIntegrator

/**
 * The customer app's additions to the HTTP client: none, so the client defaults apply.
 */
class NetworkIntegratorDependenciesImpl(private val application: CustomerApp) : OkHttpSettingsIntegrator {

    fun okHttpSettingsIntegrator(): OkHttpSettingsIntegrator = this

    override fun configure(okHttpClient: OkHttpClient.Builder) {
        // Leaves the builder as passed in.
    }
}
