package ru.dalvoza.syrinix.main.presentation

import kotlinx.coroutines.flow.asFlow
import ru.dalvoza.syrinix.main.domain.SyriNixListStore

// ru.dalvoza.syrinix.main.presentation.SyriNixListViewModelImpl

internal fun SyriNixListStore.Label.labelsFlow() = when (this) {
    // Every store label becomes a flow of intents; ToastShown emits exactly one Retry.
    SyriNixListStore.Label.ToastShown -> listOf(SyriNixListViewModel.Intent.Retry)
}.asFlow()
