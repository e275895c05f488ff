package ru.dalvoza.syrinix.main.presentation

// ru.dalvoza.syrinix.main.presentation.ImportantDateListViewModelImpl

internal fun ImportantDateListViewModelImpl.createStore() =
    storeFactoryProvider().create()
