/*
 * Builds its layout in code: a title, the QR image, the link text and a share button. Once the
 * view exists it loads the company settings and the employee profile on the IO scheduler, builds
 * the link and shows it on the main thread; an error puts its message where the link would be. The
 * subscription lives only as long as the view.
 */
package ru.dalvoza.presentation.profile.employee

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.di4.AppComponent
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import ru.dalvoza.R
import ru.dalvoza.domain.Empty
import ru.dalvoza.presentation.base.extension.share
import ru.dalvoza.util.barcodes.BarcodeImages

/**
 * The employee's referral link: the company's employee referral link (its settings) with the employee's code as
 * its "code" parameter, shown as text and as a QR code, and shared on "share". A customer who opens it keeps the
 * code as their assistant code for the link's ttl.
 */
class EmployeeReferralDialogFragment : DialogFragment() {

    private val disposables = CompositeDisposable()
    private lateinit var tvLink: TextView
    private lateinit var ivQrCode: ImageView
    /**
     * Null until showLink runs, so a tap on share before the link has loaded does nothing.
     */
    private var link: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        tvLink = TextView(context)
        ivQrCode = ImageView(context)
        val share = TextView(context).apply {
            setText(R.string.employee_referral_share)
            setOnClickListener { link?.let { requireActivity().share(it) } }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { setText(R.string.employee_profile_referral_link) })
            addView(ivQrCode)
            addView(tvLink)
            addView(share)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val component = AppComponent.INSTANCE
        // Single.zip waits for both requests; if either fails, the other result is dropped and
        // onError shows the failure's message.
        disposables.add(
            Single.zip(component.auth.fetch(Empty), component.profileDataSource.getEmployeeProfile()) { company, employee ->
                Uri.parse(company.settings.employeeReferral.link).buildUpon()
                    .appendQueryParameter("code", employee.code)
                    .build().toString()
            }
                .subscribeOn(component.rxScheduler.ioScheduler())
                .observeOn(component.rxScheduler.mainThreadScheduler())
                .subscribeBy(onSuccess = ::showLink, onError = { tvLink.text = it.message })
        )
    }

    private fun showLink(link: String) {
        this.link = link
        tvLink.text = link
        // The QR bitmap is square at three app icon sizes; with a 48 px icon it is 144 by 144 px.
        val size = resources.getDimensionPixelSize(android.R.dimen.app_icon_size) * 3
        ivQrCode.setImageBitmap(BarcodeImages.createQrBitmap(size, size, link))
    }

    override fun onDestroyView() {
        // clear rather than dispose, so the same container still accepts a subscription if the
        // view is created again.
        disposables.clear()
        super.onDestroyView()
    }
}
