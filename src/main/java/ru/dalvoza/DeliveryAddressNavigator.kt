package ru.dalvoza

import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.delivery.DeliveryAddressFragment
import viewmapping.Address

interface DeliveryAddressNavigator {

    fun createAddressScreen(
        request: DeliveryRequest.CartRequest,
        address: Address?,
    ): DeliveryAddressFragment

    /**
     * A null arg is forwarded as is, unlike createAddressScreen, which always supplies a config.
     */
    fun createAddressScreenWithConfig(
        request: DeliveryRequest.DefaultRequest,
        arg: DeliveryAddressConfig?,
    ): DeliveryAddressFragment

    /**
     * Parcelable so the config can be put into a Bundle alongside the request.
     */
    @Parcelize
    class DeliveryAddressConfig(
        val titleRes: Int,
        val messageRes: Int?,
        val cancellable: Boolean,
    ) : Parcelable {
        /** A config with a confirm button's title; [isPhoneRedundant] screens need no phone and can't be cancelled. */
        constructor(titleRes: Int, confirmBtnTitleRes: Int, isPhoneRedundant: Boolean) : this(titleRes = titleRes, messageRes = confirmBtnTitleRes, cancellable = !isPhoneRedundant)
    }

    fun listenForAddressResult(
        fragment: Fragment,
        onResult: (DeliveryAddressResult) -> Unit,
    )

    /**
     * A null intent yields null. A non-null intent missing either extra throws instead of
     * returning null.
     */
    fun parseAddressResult(intent: Intent?): Pair<Address, DeliveryRequest.DeliveryRequestArg>?
}
