package webpage

import android.os.Parcelable
import io.reactivex.Single

/**
 * A page whose address is fetched when the page is opened (e.g. from the company's settings).
 */
interface WebPageSource : Parcelable {
    val url: Single<String>
}
