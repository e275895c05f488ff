/*
 * Debounced tap that submits the chosen address. It shows the delivery confirmation only when the
 * presenter holds both a selected address and a check result, and it combines the selection with
 * the four typed detail texts.
 */
package ru.dalvoza.presentation.delivery

import address.AddressDetails
import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import viewmapping.Address

class DebouncedSubmitClickListener(
    val lastClickTime: Ref.LongRef,
    val fragment: DeliveryAddressFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        // Clicks within 500 ms of the last handled one are ignored
        if (now > lastClickTime.element) {
            lastClickTime.element = now + 500

            fragment.presenter
                .run {
                    selectedAddress
                        ?.let {
                            // checkResult stays null while a check is running or after one fails,
                            // so a tap in either state does nothing.
                            checkResult
                                ?.let { request ->
                                    viewState.showDeliveryConfirmation(
                                        request,
                                        Address(
                                            address = selectedAddress!!,
                                            details = AddressDetails(
                                                street.toString(),
                                                building.toString(),
                                                apartment.toString(),
                                                comment.toString()
                                            )
                                        )
                                    )
                                }
                        }
                }
        }
    }

}
