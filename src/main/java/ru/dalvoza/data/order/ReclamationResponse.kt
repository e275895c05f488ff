package ru.dalvoza.data.order

/**
 * A reclamation as the API returns it.
 */
typealias ReclamationResponse = ClaimResponse
