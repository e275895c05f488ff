/*
 * Dagger factory whose integer id picks which object get() builds. For ids 0 and 1, factoryArg
 * must be a Provider whose value feeds the constructor. For any other id, factoryArg must be an
 * ApiModule.
 */
package ru.dalvoza.analytics.data.work

import dagger.internal.Factory
import android.content.Context
import androidx.work.WorkManager
import javax.inject.Provider
import app.support.ApiModule
import ru.dalvoza.order.payment.new_payment.presentation.NewPaymentContextHolder
import spay.sdk.core.IncomeStore

@Suppress("PackageNaming")
internal class ComponentFactory(
    private val factoryArg: Any,
    private val id: Int,
) : Factory<Any> {

    /**
     * Each call builds a new instance and does not cache it.
     */
    override fun get(): Any =
        when (id) {
            0 -> {
                // A provider value of the wrong type throws ClassCastException here.
                val arg0 = (factoryArg as Provider<*>).get() as WorkManager
                RxWorkManager(
                    workManager = arg0,
                )
            }
            1 -> {
                val arg0 = (factoryArg as Provider<*>).get() as Context
                NewPaymentContextHolder(
                    arg0,
                )
            }
            else -> {
                // The cast only checks the type, and a non-ApiModule throws ClassCastException
                // before IncomeStore is created.
                factoryArg as ApiModule
                IncomeStore()
            }
        }
}
