package viewmapping

import address.ChosenAddress
import ru.dalvoza.domain.order.Address

/**
 * Turns a picked address into the line the delivery screen shows.
 */
object AddressMapper {
    fun map(address: Address): ChosenAddress = ChosenAddress(address.name)
}

fun Address.mapToViewAddress(): ChosenAddress = AddressMapper.map(this)
