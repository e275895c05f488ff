package about

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.dalvoza.customer.presentation.profile.about.AboutFragment

/**
 * Click on "rate the app" of the about screen: the presenter opens the store page. Clicks within 500 ms of an accepted
 * one are ignored.
 */
internal class RateAppClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: AboutFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime > lastClickTime.element) {
            lastClickTime.element = elapsedRealtime + 500
            fragment.presenter.onRateAppClick()
        }
    }
}
