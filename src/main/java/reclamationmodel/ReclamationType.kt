package reclamationmodel

/**
 * A kind of reclamation with its reasons, under the name the reason screen imports.
 */
typealias ReclamationType = reclamation.ReclamationType
