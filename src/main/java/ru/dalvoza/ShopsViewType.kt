package ru.dalvoza

/**
 * How the shops screen shows its shops: on the map or as a list.
 */
enum class ShopsViewType {
    MAP,
    LIST,
}
