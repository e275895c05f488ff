/*
 * Holds a person's contact data: full name, email and phone, all non-null.
 */
package app.reclamations

class PersonalData(
    val fullName: String,
    val email: String,
    val phone: String
)
