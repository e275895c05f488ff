/*
 * Converts a domain Receipt into a SalesView, renaming shop to outlet and copying each receipt
 * item into a SaleView field by field.
 */
package viewmapping

import ru.dalvoza.domain.order.Receipt

/**
 * map keeps the item order, and an empty items list gives an empty list.
 */
fun Receipt.toView(): SalesView = SalesView(
    id = id,
    check = check,
    date = date,
    totalPrice = totalPrice,
    outlet = shop,
    items = items.map { sale ->
        SaleView(
            id = sale.id,
            sort = sale.sort,
            barcode = sale.barcode,
            price = sale.price,
            count = sale.count,
            size = sale.size,
            product = sale.product,
        )
    }
)

/**
 * The same mapping, for callers that name it on an object.
 */
object SalesViewMapper {
    fun toView(receipt: Receipt): SalesView = receipt.toView()
}
