package ru.dalvoza.domain.profile

/**
 * Gives the profile edit screen the user data source it reads the e-mail change timeout from.
 */
class GetChangeEmailTimeout(val repository: UserDataSource)
