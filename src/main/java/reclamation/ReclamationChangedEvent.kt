package reclamation

/**
 * A reclamation was created or cancelled, so lists showing reclamations reload.
 */
class ReclamationChangedEvent
