package ru.dalvoza.domain.syrinix

/**
 * Whom an important-date type suits.
 */
enum class Gender {
    MALE,
    FEMALE,
    UNKNOWN,
}
