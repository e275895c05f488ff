/*
 * Shows the About screen: the version line, a terms-of-use link and a rate-app entry that opens
 * the store page. onAttach takes the presenter from the application component and links presenter
 * and fragment both ways. onViewCreated then sets the click listeners, which receive this
 * fragment, and starts the presenter. The AboutView overrides are the callbacks that update the
 * screen or navigate away.
 */
package ru.dalvoza.customer.presentation.profile.about

import about.AboutPresenter
import about.AboutView
import about.RateAppClickListener
import about.TermsOfUseClickListener
import analytics.AppDependencyKey
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.buildvars.FeatureRegistryHolder
import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import navigation.openWebPage
import app.navigation.toRoute
import ru.dalvoza.WebNavigator as CommonRouter
import ru.dalvoza.customer.R
import ru.dalvoza.customer.databinding.FragmentAboutBinding
import ru.dalvoza.customer.presentation.CustomerApp
import ru.dalvoza.presentation.base.ActionBarFragment
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import viewbinding.viewBindingFragment

internal class AboutFragment : ActionBarFragment<AboutPresenter>(R.layout.fragment_about), AboutView {

    private val views by viewBindingFragment(FragmentAboutBinding::bind)

    /**
     * Resolved through CommonRouterLookup on every read, because the delegate keeps no cached
     * value.
     */
    private val commonRouter: CommonRouter by CommonRouterLookup

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Linking here, before onViewCreated, guarantees presenter is set when start() is called
        // there.
        CustomerApp.ComponentAccessor.component.aboutPresenter.apply {
            view = this@AboutFragment
            presenter = this
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, taps on the toolbar home button would not reach onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onBecomeVisible() {
        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)
        // If the host is not an AppCompatActivity, the whole toolbar setup is skipped.
        with(activity as? AppCompatActivity) {
            this?.apply {
                setSupportActionBar(toolbar)
                supportActionBar?.apply {
                    setTitle(R.string.fragment_about_toolbar_title)
                    setDisplayHomeAsUpEnabled(true)
                    setDisplayShowHomeEnabled(true)
                    // The back arrow is tinted with the theme's colorAccentPrimary attribute
                    // rather than a fixed color.
                    setHomeAsUpIndicator(
                        this@AboutFragment.getTintedDrawable(R.drawable.ic_arrow_back_24, ColorSource.AttrColor(R.attr.colorAccentPrimary))
                    )
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow behaves like the system back button, and returning true marks the click
            // as handled.
            android.R.id.home -> {
                requireActivity().onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Click state shared with each listener
        val termsOfUseLastClick = Ref.LongRef()
        // Each listener gets its own LongRef, so the two views keep separate state.
        views.tvTermsOfUse.setOnClickListener(TermsOfUseClickListener(termsOfUseLastClick, this))
        val rateAppLastClick = Ref.LongRef()
        views.tvRateApp.setOnClickListener(RateAppClickListener(rateAppLastClick, this))
        // Called last, after both listeners are in place.
        presenter.start()
    }

    override fun showVersion(versionCode: String, versionName: String) {
        views.tvVersion.text = getString(R.string.fragment_about_version_name, versionCode, versionName)
    }

    override fun openMarket() {
        val context = requireContext()
        val packageName = requireActivity().packageName
        val url = getUrlWithPackageName(packageName)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        if (intent.resolveActivity(context.packageManager) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(requireContext(), getString(R.string.title_wrong_application, BRAND_NAME_MARKET), Toast.LENGTH_LONG).show()
        }
    }

    override fun openTermsOfUse() {
        openWebPage(commonRouter.openWebPageFromSource(AppDependencyKey.analyticsSource).toRoute(), false, mainRouter)
    }

    private fun getUrlWithPackageName(packageName: String): String {
        return "$MARKET_URL${packageName.split(".dev").first()}"
    }

    private object CommonRouterLookup : ReadOnlyProperty<Any?, CommonRouter> {

        override fun getValue(thisRef: Any?, property: KProperty<*>): CommonRouter {
            // Queries the feature registry on each property access and returns whatever it
            // currently holds for WebNavigator.
            return FeatureRegistryHolder.registry.getFeature(CommonRouter::class.java)
        }
    }

    private companion object {

        private const val MARKET_URL = "market://details?id="

        private const val BRAND_NAME_MARKET = "Market"
    }
}
