package ru.dalvoza.domain.profile.employee

/**
 * The employee profile's navigation groups, read from the employee's profile source.
 */
class GetEmployeeNavGroups(val repository: ProfileDataSource)
