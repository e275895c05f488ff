package ru.dalvoza.person.presentation

/**
 * Which editor the person screen is: ONE creates a new person (the recipient), USER edits the
 * signed-in user's own data. Travels as a Serializable fragment argument.
 */
enum class PersonType {
    ONE,
    USER,
}
