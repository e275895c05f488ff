package ru.dalvoza.data.di.common

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Fan-out of "403 forbidden" answers: the network layer calls every listener with the server's message.
 */
class CommonModule {
    val listeners: MutableList<(String) -> Unit> = CopyOnWriteArrayList()
}
