package reclamation

/**
 * A customer's claim about a bought item, as the order list shows it.
 */
typealias Reclamation = ru.dalvoza.domain.order.reclamation.Reclamation
