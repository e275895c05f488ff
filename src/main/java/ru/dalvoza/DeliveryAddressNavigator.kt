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
        /**
         * The return's pickup-address call. The first commit's config has no confirm button title and no phone field
         * (messageRes is the text under the title, not the button's): the save button keeps its own title, and the
         * screen opens the address chooser at once, as the cart's config has it.
         */
        constructor(titleRes: Int, confirmBtnTitleRes: Int, isPhoneRedundant: Boolean) : this(titleRes = titleRes, messageRes = null, cancellable = true)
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
