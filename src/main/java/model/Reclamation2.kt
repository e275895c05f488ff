package model

/**
 * A customer's claim about a bought item, as the reclamations list passes it on.
 */
typealias Reclamation2 = ru.dalvoza.domain.order.reclamation.Reclamation
