package ru.dalvoza.data.profile

import android.content.Context
import retrofit2.Retrofit
import ru.dalvoza.syrinix.main.presentation.ImportantDateListModule
import ru.dalvoza.order.payment.new_screen.presentation.PaymentMethodResources

class ProfileProvider(dependency: dagger.internal.Provider<*>, private val providerId: Int) : dagger.internal.Factory<Any> {
    private val dependency: javax.inject.Provider<*> = dependency

    override fun `get`(): Any? {
        // providerId picks what is built: 0 gives ProfileApi, 1 gives ImportantDateListModule,
        // and any other value gives PaymentMethodResources. The dependency must be the matching
        // Retrofit or Context.
        when(providerId) {
            0 -> {
                val instance: ProfileApi = (dependency.get() as Retrofit).create(ProfileApi::class.java)
                dagger.internal.Preconditions.checkNotNullFromProvides(instance)
                return instance
            }
            1 -> return ImportantDateListModule(dependency.get() as Context)
        }
        return PaymentMethodResources(dependency.get() as Context)
    }
}
