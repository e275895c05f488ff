/*
 * A Dagger factory whose kind picks the product: 0 builds an ExpectedCardFormat from the provided
 * Context, and any other value returns the application context.
 */
package app.payment

import android.content.Context
import app.di.ExpectedCardFormatModule
import ru.dalvoza.customer.presentation.CustomerApp

class ContextObjectProvider(
    private val source: Any,
    private val contextProvider: dagger.internal.Provider<*>,
    private val kind: Int
) : dagger.internal.Factory<Any> {

    override fun get(): Any {
        when (kind) {
            0 -> {
                val module = source as ExpectedCardFormatModule
                val context = contextProvider.get() as Context
                return ExpectedCardFormat(context)
            }

            else -> {
                val module = source as MiscUtils
                val context = contextProvider.get() as Context
                // Throws ClassCastException if the application object is not a CustomerApp.
                return context.applicationContext as CustomerApp
            }
        }
    }
}
