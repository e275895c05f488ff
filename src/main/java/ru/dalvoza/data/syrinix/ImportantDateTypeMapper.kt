/*
 * Converts a date-type response into the domain ImportantDateType, copying every field unchanged
 * except genders, which become Gender values.
 */
package ru.dalvoza.data.syrinix

import syrinix.ImportantDateType
import ru.dalvoza.domain.syrinix.Gender

fun ImportantDateTypeResponse.toDomainType(): ImportantDateType {
    return ImportantDateType(
        genders = genders.map {
            // Matching ignores case, so "male" and "Male" both give MALE, and any other string
            // gives UNKNOWN.
            when {
                it.equals("MALE", ignoreCase = true) -> Gender.MALE
                it.equals("FEMALE", ignoreCase = true) -> Gender.FEMALE
                else -> Gender.UNKNOWN
            }
        },
        id = id,
        isShortlisted = isShortlisted,
        name = name,
        sort = sort,
        icon = icon
    )
}
