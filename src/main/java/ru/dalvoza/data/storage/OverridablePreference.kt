package ru.dalvoza.data.storage

import kotlin.reflect.KProperty

/**
 * Читает значение по ключу с префиксом "override_", если оно сохранено, иначе по основному ключу.
 * Запись всегда идёт по основному ключу.
 */
open class OverridablePreference<T>(
    private val keyValueStorage: KeyValueStorage,
    private val key: String,
    private val getter : (String) -> T,
    private val setter: (String, T) -> Unit,
) {
    private val overrideKey = "override_$key"

    /**
     * The override key wins whenever storage contains it, so a value written through setValue
     * stays hidden until the override entry is removed.
     */
    protected fun load(): T =
        if (keyValueStorage.contains(overrideKey)) {
            getter(overrideKey)
        } else {
            getter(key)
        }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = load()

    protected open fun store(value: T) {
        setter(key, value)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        store(value)
    }
}
