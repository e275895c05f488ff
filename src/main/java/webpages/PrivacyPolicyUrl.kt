package webpages

import android.os.Parcelable
import app.di4.AppComponent
import io.reactivex.Single
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.Empty
import websource.SingleSource

/**
 * The company's privacy policy page, whose address the company settings give; it is read when the page opens.
 */
@Parcelize
object PrivacyPolicyUrl : SingleSource, Parcelable {
    override fun toSingle(): Single<String> =
        AppComponent.INSTANCE.auth.fetch(Empty).map { it.settings.privacyPolicy }
}
