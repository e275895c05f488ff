package ru.dalvoza.presentation.model.customer.reclamation

/**
 * The claim form (description, types, refund types), as the reason screen shows it.
 */
typealias ReclamationFormView = ru.dalvoza.domain.order.reclamation.ReclamationForm
