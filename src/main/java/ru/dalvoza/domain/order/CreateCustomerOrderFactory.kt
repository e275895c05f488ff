/*
 * Builds a CreateCustomerOrder as a Dagger factory, asking each of its four providers again on
 * every get() call. Whether the built use cases share their dependencies therefore depends on
 * those providers.
 */
package ru.dalvoza.domain.order

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.order.assist.GetAssistantProfile
import ru.dalvoza.domain.order.assist.GetOrEraseAssistantCode

class CreateCustomerOrderFactory(
    private val dispatchers: Provider<SharedInstanceHolder>,
    private val createOrder: Provider<CreateOrder>,
    private val getOrEraseAssistantCode: Provider<GetOrEraseAssistantCode>,
    private val setAssistantCode: Provider<GetAssistantProfile>,
) : Factory<CreateCustomerOrder> {

    /**
     * Named arguments pair each provider with its parameter; the GetAssistantProfile provider
     * fills the parameter named setAssistantCode.
     */
    override fun get(): CreateCustomerOrder = CreateCustomerOrder(
        dispatchers = dispatchers.get(),
        createOrder = createOrder.get(),
        getOrEraseAssistantCode = getOrEraseAssistantCode.get(),
        setAssistantCode = setAssistantCode.get(),
    )
}
