package ru.dalvoza.data.profile

import android.content.Context
import retrofit2.Retrofit
import ru.dalvoza.syrinix.main.presentation.SyriNixListModule
import ru.dalvoza.order.payment.new_screen.presentation.PaymentMethodResources

class ProfileProvider(dependency: L8.g_2<*>, private val providerId: Int) : L8.c_2<Any> {
    private val dependency: d9.a_2<*> = dependency

    override fun `get`(): Any? {
        // providerId picks what is built: 0 gives ProfileApi, 1 gives SyriNixListModule,
        // and any other value gives PaymentMethodResources. The dependency must be the matching
        // Retrofit or Context.
        when(providerId) {
            0 -> {
                val instance: ProfileApi = (dependency.get() as Retrofit).create(ProfileApi::class.java)
                e6.d_2.c(instance)
                return instance
            }
            1 -> return SyriNixListModule(dependency.get() as Context)
        }
        return PaymentMethodResources(dependency.get() as Context)
    }
}
