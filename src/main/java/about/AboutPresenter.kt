package about

import app.buildvars.BuildConfig
import ru.dalvoza.presentation.base.AbstractPresenter

/**
 * Shows the app's version and leads to the store page and the terms of use.
 */
class AboutPresenter(private val applicationInfo: BuildConfig) : AbstractPresenter<AboutView>() {

    override fun start() {
        view.showVersion(applicationInfo.getBuildNumber().orEmpty(), applicationInfo.versionName)
    }

    fun onRateAppClick() {
        view.openMarket()
    }

    fun onTermsOfUseClick() {
        view.openTermsOfUse()
    }
}
