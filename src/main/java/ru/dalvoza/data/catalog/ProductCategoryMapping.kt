/*
 * Maps ProductCategoryResponse into Category recursively. Missing numbers become 0, a missing
 * showLabel becomes true, missing text becomes an empty string and missing children become an
 * empty list.
 */
package ru.dalvoza.data.catalog

import ru.dalvoza.data.common.toDomain
import ru.dalvoza.domain.catalog.Category

fun ProductCategoryResponse.toDomain(): Category = Category(
    id = id,
    parentId = parentId,
    name = name,
    image = image?.toDomain(),
    capacity = capacity ?: 0,
    count = count ?: 0,
    width = width ?: 0,
    height = height ?: 0,
    showLabel = showLabel ?: true,
    slug = slug ?: "",
    shareText = shareText ?: "",
    children = children?.map { it.toDomain() } ?: emptyList()
)
