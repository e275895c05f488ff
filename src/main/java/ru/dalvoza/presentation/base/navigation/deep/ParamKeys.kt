package ru.dalvoza.presentation.base.navigation.deep

/**
 * Parameter names to exclude; set membership is exact and case-sensitive.
 */
val excludedKeys = setOf(
    "employee_id",
    "ref_employee"
)

object ParamKeys {
    /**
     * Query parameters that carry an employee id, tried in this order.
     */
    val employeeIdKeys: List<String> = excludedKeys.toList()
}
