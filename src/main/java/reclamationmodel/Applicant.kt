package reclamationmodel

/**
 * Who files a reclamation, under the name the reclamation screens import.
 */
typealias Applicant = reclamation.Applicant
