package app.di3

/**
 * The order flow's auth module under the name the order starter imports.
 */
typealias AuthModule = orderflow.AuthModule
