package ru.dalvoza.data.common

/**
 * Module object of the catalog groups feature's common bindings (see providers.CommonModuleClientFactory);
 * carries no state.
 */
class CommonModule
