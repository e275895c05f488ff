package ru.dalvoza.syrinix.main.presentation

// ru.dalvoza.syrinix.main.presentation.SyriNixListViewModelImpl

internal fun SyriNixListViewModelImpl.createStore() =
    storeFactoryProvider().create()
