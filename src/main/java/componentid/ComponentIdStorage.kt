package componentid

/**
 * Hands out one id per UI-aware client class (see storage.ComponentIdStorage).
 */
typealias ComponentIdStorage = storage.ComponentIdStorage
