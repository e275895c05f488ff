package app.di3

/**
 * The order flow module under the name the order starter imports.
 */
typealias OrderFlowModule = orderflow.OrderFlowModule
