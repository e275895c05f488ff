package R

/**
 * Plays a haptic feedback.
 */
interface HapticFeedback {
    fun performFeedback()
}
