package ru.dalvoza.presentation.model.customer.reclamation

/**
 * A kind of reclamation with its reasons, as the reason screen shows it.
 */
typealias ReclamationTypeView = reclamation.ReclamationType
