package event

/**
 * A notice that something happened, with no content; also the answer of calls whose body is not read.
 */
typealias Signal = Unit
