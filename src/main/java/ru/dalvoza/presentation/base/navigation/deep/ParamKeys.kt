package ru.dalvoza.presentation.base.navigation.deep

/**
 * Parameter names to exclude; set membership is exact and case-sensitive.
 */
val excludedKeys = setOf(
    "employee_id",
    "ref_employee"
)
