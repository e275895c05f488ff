/*
 * Holds a delivery address string and optional structured details, which only JSON deserialization
 * sets through the private setters.
 */
package ru.dalvoza.data.order

import delivery2.AddressDetails
import json.JsonField

@Suppress("unused")
class DeliveryAddressDetails {

    @JsonField("address")
    lateinit var address: String
        private set

    @JsonField("details")
    var details: AddressDetails? = null
        private set

}
