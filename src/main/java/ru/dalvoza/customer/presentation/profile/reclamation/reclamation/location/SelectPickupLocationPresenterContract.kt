/*
 * Calls the pickup-location fragment makes on its presenter: storing the picked address and
 * reporting visibility changes.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.location

import ru.dalvoza.presentation.base.BasePresenter2
import viewmapping.Address

interface SelectPickupLocationPresenterContract : BasePresenter2 {
    fun setDeliveryAddress(deliveryAddress: Address)
    fun onViewHiddenChanged(hidden: Boolean)
}
