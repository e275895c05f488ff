package reclamationmodel

/**
 * A created or loaded reclamation, as the details screen receives it.
 */
typealias ReclamationInfo = ru.dalvoza.domain.order.reclamation.Reclamation
