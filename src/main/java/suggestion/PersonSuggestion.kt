package suggestion

import ru.dalvoza.domain.profile.suggestions.PersonGender

/**
 * A person's name as the name suggestion service completes it: first name, surname (fullName)
 * and patronymic (middleName); gender is null when unknown.
 */
data class PersonSuggestion(
    val gender: PersonGender?,
    val firstName: String,
    val fullName: String,
    val middleName: String,
)
