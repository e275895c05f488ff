package ru.dalvoza.core.rx

/**
 * The schedulers use cases subscribe and observe on, as handed out by the core dependencies.
 */
class RxDispatcher(private val schedulers: RxSchedulers) : RxSchedulers by schedulers
