/*
 * A second auth-package name for the company package's GetCompany.
 */
package ru.dalvoza.domain.auth

typealias GetCompanyUseCase = ru.dalvoza.domain.company.GetCompany
