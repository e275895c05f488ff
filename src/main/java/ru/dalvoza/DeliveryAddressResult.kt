/*
 * Parcelable pairing of a delivery request argument with its chosen address.
 */
package ru.dalvoza

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import viewmapping.Address

@Parcelize
data class DeliveryAddressResult(
    val returnResult: DeliveryRequest.DeliveryRequestArg,
    val addressDetails: Address,
) : Parcelable
