package viewmapping

/**
 * Where a promotion link leads: a promotion screen, a web page, an information text, or nowhere.
 */
data class PromotionLink(val target: Target) {
    sealed class Target {
        data class Promotion(val id: String) : Target()
        data class Url(val url: String) : Target()
        data class Info(val text: String) : Target()
        object None : Target()
    }
}
