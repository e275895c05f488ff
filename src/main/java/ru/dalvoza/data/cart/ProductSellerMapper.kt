package ru.dalvoza.data.cart

import ru.dalvoza.data.order.LegalEntity
import ru.dalvoza.domain.cart.ProductSeller

/**
 * A seller of an availability: the legal entity the API gives (tin is the INN, psrn the OGRN).
 */
object ProductSellerMapper {
    fun map(entity: LegalEntity): ProductSeller = ProductSeller.Full(
        id = entity.id,
        name = entity.name,
        inn = entity.tin.orEmpty(),
        kpp = entity.kpp,
        ogrn = entity.psrn,
        address = entity.contactAddress,
        phone = entity.contactPhone,
        ownershipForm = entity.ownershipForm,
    )
}
