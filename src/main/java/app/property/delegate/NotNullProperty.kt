package app.property.delegate

import kotlin.reflect.KProperty

/**
 * A property delegate for a read-only property with a value that can be initialized later.
 * Attempt to read the property without initializing it first leads to exception.
 */
class NotNullProperty<T> : ReadOnlyProperty<Any?, T> {

    /**
     * Null means uninitialized, so storing null makes the next read throw again.
     */
    var value: T? = null

    // Throws if the value was not initialized yet
    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        value ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")

    /**
     * Reads value directly, so printing an uninitialized delegate does not throw.
     */
    override fun toString(): String = "NotNullProperty(${if (value != null) "value=$value" else "value not initialized yet"})"
}
