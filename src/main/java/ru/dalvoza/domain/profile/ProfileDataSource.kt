package ru.dalvoza.domain.profile

/**
 * The signed-in customer's profile source under the name the graph and screens use.
 */
typealias ProfileDataSource = UserDataSource
