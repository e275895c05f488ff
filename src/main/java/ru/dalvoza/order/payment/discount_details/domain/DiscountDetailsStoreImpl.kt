/*
 * Creates the discount details store by delegating to one built by the factory's StoreFactory. It
 * starts in Initial, and its bootstrapper sends Load, which fills Ready with the factory's
 * discounts and total.
 */
package ru.dalvoza.order.payment.discount_details.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import ru.dalvoza.order.payment.discount_details.domain.DiscountDetailsStore.Action
import ru.dalvoza.order.payment.discount_details.domain.DiscountDetailsStore.Intent2
import ru.dalvoza.order.payment.discount_details.domain.DiscountDetailsStore.State

internal class DiscountDetailsStoreImpl(
    factory: DiscountDetailsStoreFactory
) : DiscountDetailsStore, Store<Intent2, State, Action> by factory.storeFactory.create(
    name = "DiscountDetailsStore",
    initialState = State.Initial,
    bootstrapper = SimpleBootstrapper(DiscountDetailsStoreFactory.Action.Load),
    executorFactory = factory::Executor2,
    reducer = DiscountDetailsStoreFactory.ReducerImpl,
)
