package serialization

/**
 * The app's JSON (de)serializer under the name the cart bindings use.
 */
typealias JsonMapper = json.JsonSerializer
