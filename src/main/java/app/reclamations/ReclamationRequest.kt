/*
 * Bundles a reclamation's id and name with its mutable list of reasons.
 */
package app.reclamations

import reclamation.ReclamationReason

 class ReclamationRequest(
    val id: String,
    val name: String,
    val reasons: ArrayList<ReclamationReason>
)
