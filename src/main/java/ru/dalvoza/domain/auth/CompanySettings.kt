package ru.dalvoza.domain.auth

/**
 * The company's settings as GetCompany loads them.
 */
typealias CompanySettings = AuthSettingsWrapper
