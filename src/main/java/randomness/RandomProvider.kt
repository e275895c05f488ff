package randomness

/**
 * Random numbers for spreading work over time.
 */
typealias RandomProvider = random.RandomProvider
