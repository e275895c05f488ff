/*
 * Receives the outcome of payment, with a router for the next navigation step.
 */
package ru.dalvoza

import app.navigation.RouterRoot
import ru.dalvoza.domain.order.Order

interface PaymentResultListener {
    fun onSuccess(router: RouterRoot, order: Order)
    fun onFailure(router: RouterRoot, order: Order)
    fun onCancel(router: RouterRoot)
}
