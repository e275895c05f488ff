package ru.dalvoza.syrinix.main.presentation

// ru.dalvoza.syrinix.main.presentation.SyriNixListViewModelImpl

private fun SyriNixListViewModelImpl.createStore() =
    storeFactoryProvider().create()
