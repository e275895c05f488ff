package ru.dalvoza.domain.profile

/**
 * Gives the profile edit screen the user data source it loads the signed-in user from.
 */
class GetUser(val repository: UserDataSource)
