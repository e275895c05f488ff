package ru.dalvoza.domain.profile

/**
 * What UserDataSource's getEmployee answers when it sends an e-mail change; the same class as
 * Email.
 */
typealias Employee = Email
