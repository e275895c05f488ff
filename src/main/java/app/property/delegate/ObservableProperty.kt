package app.property.delegate

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Base class to implement observable properties defined as delegates.
 *
 * @param initialValue the initial value of the property.
 */
public abstract class ObservableProperty<V>(initialValue: V) : ReadOnlyProperty<Any?, V> {
    /**
     * Assigning value directly skips afterChange; only setValue notifies.
     */
    var value = initialValue

    override public operator fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    /**
     * afterChange runs on every call, even when the new value equals the old one.
     */
    public fun setValue(value: V, property: KProperty<*>) {
        // Captured before the write, so afterChange receives both values.
        val oldValue = this.value
        this.value = value
        afterChange(oldValue, value, property)
    }

    override fun toString(): String = "ObservableProperty(value=$value)"

    /**
     * The callback which is called after the change of the property is made. The value of the
     * property has already been changed when this callback is invoked.
     *
     * @param oldValue the old value
     * @param newValue the new value
     * @param property the metadata for the property.
     */
    public abstract fun afterChange(oldValue: V, newValue: V, property: KProperty<*>)
}
