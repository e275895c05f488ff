package ru.dalvoza.presentation.profile.employee

/**
 * The employee profile presenter, under the name its callback classes use.
 */
typealias ProfilePresenter = EmployeeProfilePresenter
