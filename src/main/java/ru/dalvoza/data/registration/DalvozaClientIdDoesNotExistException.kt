package ru.dalvoza.data.registration

/**
 * The device has no backend registration id yet, so nothing can be bound to it.
 */
class DalvozaClientIdDoesNotExistException : IllegalStateException("Device registration id does not exist")
