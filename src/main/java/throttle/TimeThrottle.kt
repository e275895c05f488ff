package throttle

/**
 * Remembers when an action last ran; callers run it again once interval milliseconds have passed.
 */
class TimeThrottle(val interval: Long) {

    /**
     * 0 until the first run, so the first check always passes.
     */
    var lastTime: Long = 0L
}
