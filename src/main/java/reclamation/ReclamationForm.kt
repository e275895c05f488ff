package reclamation

/**
 * What a new claim may say, under the name the result routers import.
 */
typealias ReclamationForm = ru.dalvoza.domain.order.reclamation.ReclamationForm
