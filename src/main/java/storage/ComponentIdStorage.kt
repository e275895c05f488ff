package storage

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Hands out one id per UI-aware client class, in the order the classes ask first; the ids tell
 * apart the activity results of different clients.
 */
class ComponentIdStorage {
    val componentIds: MutableMap<Class<*>, Int> = ConcurrentHashMap()

    val counter = AtomicInteger(0)
}
