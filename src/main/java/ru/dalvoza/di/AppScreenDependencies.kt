package ru.dalvoza.di

import ru.dalvoza.customer.presentation.di.CustomerGraph

/**
 * The graph the application's screens are built from; set once while the application builds it.
 */
object AppScreenDependencies {
    lateinit var INSTANCE: CustomerGraph
}
