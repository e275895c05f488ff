/*
 * Holds identity-document fields for a person; only issueDate may be null.
 */
package app.reclamations

import org.threeten.bp.LocalDate

class PassportData(
    val documentType: String,
    val documentSeries: String,
    val documentNumber: String,
    val issuedBy: String,
    val issueDate: LocalDate?,
    val addressOfRegistration: String,
    postalAddress: String
)
