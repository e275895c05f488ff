package geocoding

import com.google.gson.annotations.SerializedName
import ru.dalvoza.data.common.geocoder.AddressComponentKind

/**
 * A place found for a point: its geo object with the formatted address and how precise it is.
 */
class ShopSuggestionFullResponse(
    @SerializedName("geo_object")
    val geoObject: GeoObject,
) {

    class GeoObject(
        @SerializedName("address")
        val address: Address,
    )

    /**
     * An unknown kind reads as null from JSON; [kind] then counts as UNKNOWN.
     */
    class Address(
        @SerializedName("formatted")
        val formatted: String,
        @SerializedName("kind")
        private val kindValue: AddressComponentKind?,
    ) {
        val kind: AddressComponentKind
            get() = kindValue ?: AddressComponentKind.UNKNOWN
    }
}
