package ru.dalvoza.presentation.base.recyclerview.paging

/**
 * The state of loading the next page: PROCESS while it loads, ERROR when it failed; null when no
 * page is loading.
 */
enum class LoadingState {
    PROCESS,
    ERROR
}
