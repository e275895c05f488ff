/*
 * Supplies the customer component as a new OkHttpConfigurator bound to the application, creating
 * one per call.
 */
package ru.dalvoza.customer.presentation.di

import ru.dalvoza.customer.presentation.CustomerApp
import ru.dalvoza.data.di.common.CustomerComponentProvider
import ru.dalvoza.data.di.common.OkHttpSettingsIntegrator

class ApplicationModuleProvider(private val application: CustomerApp) : CustomerComponentProvider {

    override fun getCustomerComponent(): OkHttpConfigurator = OkHttpConfigurator(application)
}
