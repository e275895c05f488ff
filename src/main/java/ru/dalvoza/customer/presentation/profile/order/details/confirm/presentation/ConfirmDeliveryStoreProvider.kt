/*
 * Supplies the confirmation store as a function that builds a store factory from the view model's
 * values and then its store.
 */
package ru.dalvoza.customer.presentation.profile.order.details.confirm.presentation

import ru.dalvoza.customer.presentation.profile.order.details.confirm.domain.ConfirmDeliveryStore

/**
 * Delegates invoke to one lambda, so each call creates a new factory and a new store from the
 * component's values at that moment.
 */
internal class ConfirmDeliveryStoreProvider(private val component: ConfirmDeliveryViewModelImpl) :
    () -> ConfirmDeliveryStore by {
        component.storeFactory.create(
            deliveries = component.deliveries,
            order = component.order,
            delivery = component.delivery,
        )
            .create()
    }
