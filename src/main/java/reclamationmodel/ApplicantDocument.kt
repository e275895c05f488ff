package reclamationmodel

/**
 * The applicant's identity document, under the name the reclamation screens import.
 */
typealias ApplicantDocument = reclamation.ApplicantDocument
