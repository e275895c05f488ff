package ru.dalvoza.data.common

/**
 * Module object of the MVIKotlin store factory binding (see store.ProvideStoreFactoryFactory); carries no state.
 */
class StoreFactoryModule
