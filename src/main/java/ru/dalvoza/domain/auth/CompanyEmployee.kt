package ru.dalvoza.domain.auth

/**
 * A user as the company switcher sees it: the id and the companies the user may work for.
 */
data class CompanyEmployee(val id: String, val companies: List<ShortCompany>)
