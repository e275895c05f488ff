/*
 * Keeps an AuthDataSource given at construction in a private field.
 */
package ru.dalvoza.domain.auth

class AuthDataHolder(
    private val authDataSource: AuthDataSource
)
