package ru.dalvoza.order.payment.discount_details.presentation

import com.arkivanov.decompose.value.Value
import io.reactivex.Observable
import ru.dalvoza.order.payment.discount_details.domain.DiscountDetailsStore

/**
 * The discount-details screen's view model as the fragment sees it: the states it renders, the
 * store's labels, and the back press.
 */
interface DiscountDetailsComponent {

    val screenStates: Value<DiscountDetailsState>

    val labels: Observable<DiscountDetailsStore.Action>

    fun onBackPressed()
}
