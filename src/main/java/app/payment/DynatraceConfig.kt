package app.payment

/**
 * Has no members beyond its two constructors, so instances carry no state.
 */
@Suppress("UNUSED")
class DynatraceConfig {
    constructor(dynatraceUtil: ActionTracker)

    constructor()
}
