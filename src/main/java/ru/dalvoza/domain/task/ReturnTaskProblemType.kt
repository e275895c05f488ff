package ru.dalvoza.domain.task

/**
 * Why a returned item could not be handed back: lost, or rejected.
 */
enum class ReturnTaskProblemType {
    LOST,
    REJECT;

    companion object {
        /**
         * The name the problem screen compares with.
         */
        val REJECTED: ReturnTaskProblemType = REJECT
    }
}
