package ru.dalvoza.device.registration.domain

/**
 * Refreshes the device identifiers and reports that to analytics.
 */
typealias ReportDeviceIdentifiers = RefreshDeviceIdentifiersUseCase
