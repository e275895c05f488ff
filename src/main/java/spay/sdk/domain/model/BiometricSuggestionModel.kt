package spay.sdk.domain.model

/**
 * Texts of the alert that offers to sign in with biometrics next time.
 */
data class BiometricSuggestionModel(
    val title: String,
    val text: String,
    val positiveButtonText: String,
    val negativeButtonText: String,
)
