package ru.dalvoza.domain.profile

/**
 * Gives the profile edit screen the user data source it saves the edited profile through.
 */
class SetUserData(val repository: UserDataSource)
