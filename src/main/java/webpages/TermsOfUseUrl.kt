package webpages

import android.os.Parcelable
import app.di4.AppComponent
import io.reactivex.Single
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.Empty
import websource.SingleSource

/**
 * The company's terms of use page, whose address the company settings give; it is read when the page opens.
 */
@Parcelize
object TermsOfUseUrl : SingleSource, Parcelable {
    override fun toSingle(): Single<String> =
        AppComponent.INSTANCE.auth.fetch(Empty).map { it.settings.terms }
}
