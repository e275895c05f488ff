/*
 * Gson model of a product in an order item; id, article, name and price are lateinit strings, so
 * any absent one throws on first read.
 */
package delivery2

import com.google.gson.annotations.SerializedName
import ru.dalvoza.data.common.ImageDto

class ProductDetail {
    @SerializedName("id") lateinit var id: String
    @SerializedName("article") lateinit var article: String
    /** Название продукта */
    @SerializedName("name") lateinit var name: String
    /** Цена продукта */
    @SerializedName("price") lateinit var price: String
    /** Список изображений */
    @SerializedName("images") var images: List<ImageDto>? = null
}
