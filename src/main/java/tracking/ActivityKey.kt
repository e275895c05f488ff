package tracking

/**
 * Names one live activity: its class and its identity hash.
 */
data class ActivityKey(val className: String, val identity: Int)
