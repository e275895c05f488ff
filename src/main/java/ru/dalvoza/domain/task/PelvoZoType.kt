package ru.dalvoza.domain.task

/**
 * Why a returned item could not be handed back: lost, or rejected.
 */
enum class PelvoZoType {
    LOST,
    REJECT;

    companion object {
        /**
         * The name the problem screen compares with.
         */
        val REJECTED: PelvoZoType = REJECT
    }
}
