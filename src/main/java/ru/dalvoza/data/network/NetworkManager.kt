package ru.dalvoza.data.network

/**
 * The network gate requests pass through (connectivity check, error mapping).
 */
typealias NetworkManager = Network
