package model

/**
 * Identifies a video player: one per video url on each screen.
 */
data class PlayerKey(
    val url: String,
    val screenKey: String
)
