package ru.dalvoza.device.registration.domain

/**
 * Registers the current push token of the device.
 */
typealias ObservePushToken = PushTokenUseCase
