/*
 * Pairs a user id with its session token for authCustomerWithToken.
 */
package ru.dalvoza.domain.auth

/**
 * Being a data class, two instances are equal only when both values match.
 */
data class UserIdAndToken(val userId: String, val token: String)
