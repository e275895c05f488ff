package howtoget

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.shop.Shop

/**
 * What the how-to-get dialog hands back to the screen that opened it.
 */
sealed interface HowToGetResult : Parcelable {

    /**
     * The user asked for a route to [shop].
     */
    @Parcelize
    data class Route(val shop: Shop) : HowToGetResult
}
