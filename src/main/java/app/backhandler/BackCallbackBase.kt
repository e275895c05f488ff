/*
 * Keeps an enabled flag and passes every new value of it to each function in listeners, through a
 * delegated observable property.
 */
package app.backhandler

import kotlin.properties.ObservableProperty

import kotlin.reflect.KProperty

abstract class BackCallbackBase(
    isEnabled: Boolean = true,
    priority: Int = 0,
) {
    private val enabledObserver = EnabledObserver(isEnabled, this)

    var isEnabled by enabledObserver

    var listeners: Set<(Boolean) -> Unit> = emptySet()

    private class EnabledObserver(
        initialValue: Boolean,
        private val parent: BackCallbackBase,
    ) : ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            // Fires on every assignment, even true over true; the initial value given to the
            // constructor fires nothing.
            for (listener in parent.listeners) listener(newValue)
        }
    }
}
