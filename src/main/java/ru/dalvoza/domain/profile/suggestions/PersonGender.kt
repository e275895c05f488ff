package ru.dalvoza.domain.profile.suggestions

/**
 * A person's gender as name suggestions and the profile form give it.
 */
enum class PersonGender {
    MALE,
    FEMALE,
}
