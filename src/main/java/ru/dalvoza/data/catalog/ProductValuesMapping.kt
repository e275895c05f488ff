/*
 * Turns the nested attribute lists into ProductPropertyGroups, keeping the grouping and order and
 * converting each value with toString.
 */
package ru.dalvoza.data.catalog

import ru.dalvoza.domain.catalog.ProductPropertyGroups
import ru.dalvoza.domain.catalog.ProductProperty

fun ProductValuesResponse.toDomain(): ProductPropertyGroups = ProductPropertyGroups(
    properties = values.map { group ->
        group.map { attribute ->
            ProductProperty(
                name = attribute.name,
                values = attribute.values.mapTo(ArrayList()) { it.toString() }
            )
        }
    }
)
