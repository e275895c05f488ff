/*
 * Shows the details of one promo code: it draws a barcode from the code, fills the promo-code view
 * and, if the arguments ask for it, shows the promotion's dates and description. onAttach builds
 * the presenter from the promotion DI component before super.onAttach runs. onViewCreated sets up
 * the state switcher, toolbar, copy callback and back button, then gives the promo code from the
 * arguments to the presenter and starts it. While a barcode is on screen, the window brightness is
 * raised to 0.75; it returns to the system default when the fragment is hidden or its view is
 * destroyed. A not-found alert sends its result back here, and OK leaves the screen.
 */
package ru.dalvoza.presentation.promotion.promocode.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import app.di.ApplicationComponent as CoreComponent
import app.core.CoreComponent as DataComponent
import dichecks.ComponentChecks
import org.threeten.bp.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import promotiondi.PromotionComponent
import promotiondi.PromotionComponentHolder
import promotionmodules.PromotionModule
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.design.notice.Notice
import ru.dalvoza.design.notice.NoticeAnimator
import ru.dalvoza.domain.promotion.ApplyPromoCodeUseCase
import ru.dalvoza.domain.promotion.BarcodeEncodingType
import ru.dalvoza.feature_promotion.R
import ru.dalvoza.feature_promotion.databinding.FragmentPromoCodeDetailsBinding
import ru.dalvoza.presentation.base.ActionBarFragment
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.attach
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.dp
import ru.dalvoza.presentation.base.extension.getDisplayWidth
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.presentation.promotion.promocode.formatDateRange
import ru.dalvoza.util.barcodes.BarcodeImages
import viewmapping.PromoCode

public class PromoCodeDetailsFragment : ActionBarFragment<PromoCodeDetailsContract.Presenter>(R.layout.fragment_promo_code_details), PromoCodeDetailsContract.View {

    /**
     * Stores both values in the arguments Bundle; a new fragment has no arguments yet, so a fresh
     * Bundle is created and assigned.
     */
    public companion object Factory {
        public fun create(promoCode: PromoCode, showPromotion: Boolean): PromoCodeDetailsFragment {
            return PromoCodeDetailsFragment().apply {
                val args = arguments ?: Bundle()
                with(args) {
                    putParcelable(KEY_PROMO_CODE, promoCode)
                    putBoolean(KEY_SHOW_PROMOTION, showPromotion)
                }
                arguments = args
            }
        }

        private const val KEY_PROMO_CODE = "promo_code"
        private const val KEY_SHOW_PROMOTION = "show_promotion"

        /**
         * The request code given to setTargetFragment for the not-found alert; onActivityResult
         * handles only this code.
         */
        private const val ALERT_RESULT_CODE = 666
    }

    val views: FragmentPromoCodeDetailsBinding by viewBinding(FragmentPromoCodeDetailsBinding::bind)
    /**
     * Assigned in onViewCreated; showError, showLoading or hideLoading called before that throw
     * UninitializedPropertyAccessException.
     */
    lateinit var viewStateSwitcher: ViewStateSwitcher
    /**
     * Set to true only when a barcode bitmap is drawn and never reset here; onHiddenChanged uses
     * it to decide whether to boost brightness again.
     */
    var barcodeShown = false
    /**
     * Lazy, so views.root is read only on first use, once the view exists; the notice is animated
     * for 3000 ms.
     */
    val successNotice: NoticeAnimator by lazy {
        NoticeAnimator(
            Notice.make(
                views.root,
                56.dp,
                getString(R.string.code_was_copied)
            ),
            TimeUnit.SECONDS.toMillis(3)
        )
    }

    override fun showPromoCode(promoCode: PromoCode) {
        val ctx = requireContext()

        // A blank code skips the barcode entirely: no bitmap, barcodeShown stays unchanged and
        // brightness is not boosted.
        if (promoCode.code.isNotBlank()) {
            // For example, on a 1080 px wide display where 32.dp is 96 px, the bitmap is 984 px
            // wide.
            val barcodeViewWidth = ctx.getDisplayWidth() - 32.dp

            val barcode = BarcodeImages.createBarcodeBitmap(
                promoCode.code,
                barcodeViewWidth,
                75.dp,
                promoCode.barcodeType ?: BarcodeEncodingType.CODE128
            )
            views.barcodeImage.setImageBitmap(barcode)
            barcodeShown = true
            setBrightnessBoost(true)
        }

        // This is assigned whether or not the code is blank.
        views.velraRio.promoCode = promoCode

        // если нужно отобразить акцию, отображаем группу со всеми её атрибутами
        if (arguments?.getBoolean(KEY_SHOW_PROMOTION) == true) {
            // The pattern "d LLLL" gives the day number followed by the stand-alone full month
            // name.
            val startDateFormatter = DateTimeFormatter.ofPattern("d LLLL")
            with(promoCode) {
                views.validity.text = formatDateRange(
                    ctx,
                    startDateFormatter,
                    startDate,
                    endDate,
                    lowerCase = false
                )
                views.description.text = details
            }
            views.gPromotion.isVisible = true
        } else {
            // Hidden explicitly, so the layout's default visibility does not matter.
            views.gPromotion.isVisible = false
        }
    }

    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showError(throwable)
    }

    override fun hideLoading() {
        viewStateSwitcher.showContent()
    }

    override fun showLoading() {
        viewStateSwitcher.showLoading()
    }

    override fun onAttach(context: Context) {
        // The holder is created on the first attach and reused by later attaches.
        if (PromotionComponentHolder.INSTANCE == null) {
            val coreComponent = CoreComponent.INSTANCE
            val dataComponent = DataComponent.INSTANCE
            PromotionComponentHolder.INSTANCE = PromotionComponent(PromotionModule(), coreComponent, dataComponent)
        }
        val promotionComponent = PromotionComponentHolder.INSTANCE!!
        attach(Unit)

        // Presenter dependencies are taken from the promotion feature component
        val component = promotionComponent.promoCodeDetailsComponent().promotionComponent
        val schedulers = component.coreComponent.schedulers()
        ComponentChecks.checkProvided(schedulers)
        val promotionDataSource = component.dataComponent.promotionDataSource()
        ComponentChecks.checkProvided(promotionDataSource)
        val applyPromoCodeUseCase = ApplyPromoCodeUseCase(promotionDataSource)
        val analytics = component.dataComponent.analytics()
        // A new presenter is built on every attach, so presenter state does not carry over a
        // detach and re-attach.
        presenter = PromoCodeDetailsPresenter(schedulers, applyPromoCodeUseCase, analytics)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before presenter.start() so the loading, content and error calls have a target.
        viewStateSwitcher = ViewStateSwitcherFactory.create(views.vgContent)
        onBecomeVisible()

        with(views.velraRio) {
            showCopyButton = true
            setCallback(CopyPromoCodeListener(this@PromoCodeDetailsFragment))
        }

        // A mutable long holder that is handed to the back-button listener.
        val lastClickTime = Ref.LongRef()
        view.findViewById<View>(R.id.go_back).setOnClickListener(BackClickListener(lastClickTime, this))

        // If the fragment was not built through create, the missing argument throws "Promotion
        // required!".
        presenter.setPromoCode(arguments?.getParcelable<PromoCode>(KEY_PROMO_CODE) ?: throw RuntimeException("Promotion required!"))
        presenter.start()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding always restores the default brightness; showing boosts it only if a barcode was
        // drawn.
        setBrightnessBoost(if (hidden) false else barcodeShown)
    }

    override fun onDestroyView() {
        // Brightness is reset before the view goes away, so the activity window is not left
        // boosted.
        setBrightnessBoost(false)
        super.onDestroyView()
    }

    override fun onBecomeVisible() {
        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)
        // A safe cast: a host that is not an AppCompatActivity skips all toolbar setup.
        val acty = activity as? AppCompatActivity
        acty?.setSupportActionBar(toolbar)
        acty?.supportActionBar?.apply {
            setTitle(R.string.promo_code_details_title)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled((true))
            setHomeAsUpIndicator(getTintedDrawable(R.drawable.ic_arrow_back, ColorSource.AttrColor(R.attr.colorAccent)))
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, a cancel included, is ignored.
        if (resultCode != Activity.RESULT_OK) return

        when(requestCode) {
            ALERT_RESULT_CODE -> {
                val alertResult = AlertBottomSheetFragment.getControlResult(data)
                when (alertResult) {
                    AlertBottomSheetFragment.ControlResult.OK -> {
                        // Confirming the not-found alert leaves the screen through the activity's
                        // back handling.
                        requireActivity().onBackPressed()
                    }
                    else -> {}
                }
            }
        }
    }

    override fun showNotFound(reason: String?) {
        // The alert is wrapped in a Runnable and passed to runWhenResumed rather than shown
        // directly.
        runWhenResumed(NotFoundRunnable(reason, this))
    }

    /**
     * This is a nested class, not an inner one, so it reaches the fragment only through the
     * explicit host reference.
     */
    class NotFoundRunnable(val reason: String?, val host: PromoCodeDetailsFragment): Runnable {
        override fun run() {
            val alertFragment = AlertBottomSheetFragment()
            with(alertFragment) {
                // A null reason becomes an empty message.
                AlertBottomSheetFragment.setMessage(this, reason ?: "")
                AlertBottomSheetFragment.setTitle(this, this@NotFoundRunnable.host.getString(R.string.common_error_title))
                AlertBottomSheetFragment.setSingleButton(this)
                // This routes the alert's result to the host's onActivityResult under
                // ALERT_RESULT_CODE.
                setTargetFragment(this@NotFoundRunnable.host, ALERT_RESULT_CODE)
                // showNow commits the transaction at once on the host's parent fragment manager,
                // with the tag "not_found".
                showNow(this@NotFoundRunnable.host.parentFragmentManager, "not_found")
            }
        }
    }

    /**
     * Does nothing when the fragment has no activity or window. The attributes are read, changed
     * and assigned back, because the window applies a change only when attributes is set; false
     * uses BRIGHTNESS_OVERRIDE_NONE, which hands brightness back to the system setting.
     */
    fun setBrightnessBoost(boost: Boolean) {
        activity?.window?.apply {
            val attrs = attributes
            attrs.screenBrightness = if (boost) 0.75f else WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            attributes = attrs
        }
    }
}
