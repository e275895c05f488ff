package ru.dalvoza.presentation.choose.map.data

/**
 * How an address was obtained: SYNC when it was already held, ASYNC when it had to be looked up.
 */
enum class RetrievementType {
    SYNC,
    ASYNC,
}
