package reclamationmodel

/**
 * What a new claim may say (its types and refund types), under the name the reason screen imports.
 */
typealias ReclamationForm = ru.dalvoza.domain.order.reclamation.ReclamationForm
