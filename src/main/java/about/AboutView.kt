package about

import ru.dalvoza.presentation.base.BaseView

/**
 * The "about the app" screen.
 */
interface AboutView : BaseView {
    fun showVersion(versionCode: String, versionName: String)

    fun openMarket()

    fun openTermsOfUse()
}
