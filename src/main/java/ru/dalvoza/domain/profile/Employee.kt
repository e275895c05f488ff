package ru.dalvoza.domain.profile

/**
 * What UserDataSource's e-mail calls answer (getEmployee sends the change, getEmployeeById reloads
 * it); the same class as Email.
 */
typealias Employee = Email
