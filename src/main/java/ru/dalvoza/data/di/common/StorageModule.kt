package ru.dalvoza.data.di.common

/**
 * Module object of the storage bindings of CommonDataComponent; carries no state.
 */
class StorageModule
