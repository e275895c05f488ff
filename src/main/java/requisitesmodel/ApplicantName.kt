package requisitesmodel

import reclamation.Applicant

/**
 * The applicant's full name as the account holder: last, first and middle name, blank parts left
 * out.
 */
val Applicant.name: String
    get() = listOf(lastName, firstName, middleName)
        .filter { it.isNotBlank() }
        .joinToString(" ")
