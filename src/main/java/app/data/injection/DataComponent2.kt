/*
 * Declares the data-layer dependency surface: a component that is both an AppComponent and an
 * ApplicationComponent and also hands out stores (cart, referral, check, pickup, payment, task,
 * chat) and network APIs (action reason, profile, delivery checkout, check, outlet, order
 * delivery, employee auth). Every accessor is a plain getter with no arguments, so whichever graph
 * implements it decides how each instance is built and whether it is shared.
 */
package app.data.injection

import api.outlet.OutletApi
import app.actionreason.ActionReasonApi
import app.barcode2.CheckApi
import app.delivery.CheckStore
import app.di.ApplicationComponent
import app.motivation.PickupStore
import app.profile.ProfileApi
import delivery.CartStore
import delivery2.OrderDeliveryApi
import paymentstore.PaymentStore
import referralstore.ReferralStore
import ru.dalvoza.data.auth.employee.EmployeeAuthApi
import ru.dalvoza.data.di.common.AppComponent
import ru.dalvoza.data.order.DeliveryCheckoutApi
import shipment.ChatStore
import taskstore.TaskStore

interface DataComponent2 : AppComponent, ApplicationComponent {
    fun catalogRepository(): ActionReasonApi

    fun cartRepository(): CartStore

    fun orderRepository(): ProfileApi

    fun reviewRepository(): ReferralStore

    fun storeRepository(): CheckStore

    fun paymentRepository(): PickupStore

    fun addressRepository(): PaymentStore

    fun profileRepository(): TaskStore

    fun paymentApi(): DeliveryCheckoutApi

    fun tokenStorage(): CheckApi

    fun notificationRepository(): ChatStore

    fun authRepository(): OutletApi

    fun sessionRepository(): OrderDeliveryApi

    fun employeeAuthSource(): EmployeeAuthApi
}
