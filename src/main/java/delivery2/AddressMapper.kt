/*
 * Converts API address details to the domain type, turning each null field into an empty string.
 */
package delivery2

import address.AddressDetails as Address

fun AddressDetails.toAddress(): Address {
    return Address(
        flat = flat ?: "",
        floor = floor ?: "",
        entrance = entrance ?: "",
        comment = comment ?: ""
    )
}
