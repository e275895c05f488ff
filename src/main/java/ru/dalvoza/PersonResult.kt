/*
 * Parcelable name suggestion result: the name, its name type, and a gender that may be null.
 */
package ru.dalvoza

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.profile.suggestions.PersonGender
import ru.dalvoza.domain.profile.suggestions.PersonNameType

@Parcelize
data class PersonResult(
    val name: String,
    val type: PersonNameType,
    val gender: PersonGender?
) : Parcelable
