package ru.dalvoza.customer.presentation

/**
 * The app's order flow starter factory under the name the payment navigator takes it by.
 */
typealias CustomerOrderFlowStarterFactoryImpl = OrderFlowStarterFactory
