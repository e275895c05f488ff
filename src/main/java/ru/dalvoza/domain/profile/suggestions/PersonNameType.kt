package ru.dalvoza.domain.profile.suggestions

/**
 * Which part of a person's name suggestions are asked for. The constant name travels as text
 * (screen arguments, the suggestions request), so it is read back with valueOf.
 */
enum class PersonNameType {
    SURNAME,
    NAME,
    PATRONYMIC,
}
