/*
 * Brings the company package's GetCompany into auth under the same name.
 */
package ru.dalvoza.domain.auth

typealias GetCompany = ru.dalvoza.domain.company.GetCompany
