/*
 * Exposes one accessor that hands out the customer layer's OkHttpConfigurator.
 */
package ru.dalvoza.data.di.common

import ru.dalvoza.customer.presentation.di.OkHttpConfigurator

interface CustomerComponentProvider {

    fun getCustomerComponent(): OkHttpConfigurator
}
