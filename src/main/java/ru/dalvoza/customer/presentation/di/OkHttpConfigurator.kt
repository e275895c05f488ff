/*
 * Implements OkHttpSettingsIntegrator for the customer application; client settings come from
 * whatever else builds the client.
 */
package ru.dalvoza.customer.presentation.di

import okhttp3.OkHttpClient
import ru.dalvoza.customer.presentation.CustomerApp
import ru.dalvoza.data.di.common.OkHttpSettingsIntegrator

class OkHttpConfigurator(private val application: CustomerApp) : OkHttpSettingsIntegrator {

    override fun configure(okhttpBuilder: OkHttpClient.Builder) {
        //do nothing
    }
}
