package reclamation

/**
 * A reclamation being filled in, under the name the result routers import.
 */
typealias ReclamationDraft = reclamationmodel.ReclamationDraft
