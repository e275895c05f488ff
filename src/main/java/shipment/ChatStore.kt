package shipment

/**
 * The shipment chat's server API, created through Retrofit; the employee graph only hands it on.
 */
interface ChatStore
