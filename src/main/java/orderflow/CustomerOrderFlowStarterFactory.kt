package orderflow

/**
 * The order flow starter factory under the name the order component's callers import.
 */
typealias CustomerOrderFlowStarterFactory = ru.dalvoza.CustomerOrderFlowStarterFactory
