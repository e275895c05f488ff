package model

import ru.dalvoza.domain.order.reclamation.Reclamation

/**
 * The reclamation as a row of the reclamations list takes it. The list model is the domain
 * reclamation itself, so it passes through as it is; the row formats its state text.
 */
fun toReclamationStatusFormatter(reclamation: Reclamation): Reclamation2 = reclamation
