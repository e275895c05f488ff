/*
 * Returns the IP address reported by the holder's data contract, as a string.
 */
package spay.sdk.core

import app.payment.SPayContractHolder

internal class GetIpAddressLambda(private val ipAddressService: SPayContractHolder) {
    operator fun invoke() : String {
        val ip = "${ipAddressService.sPayDataContract.getIpAddress()}"
        return ip
    }
}
