package start

import backend.Seed
import com.google.gson.JsonObject

/** The seed's catalog, as the catalog tests read it. */
object CatalogSeed {
    private val seed = Seed.read(Seed.defaultFile())
    val categories: List<JsonObject> = seed.array("categories")
    val products: List<JsonObject> = seed.array("products")

    fun categoryName(id: String) = categories.first { it.get("id").asString == id }.get("name").asString
    fun childrenOf(id: String?) = categories.filter { c -> c.get("parent").let { if (it.isJsonNull) null else it.asString } == id }
    fun productsOf(category: String) = products.filter { it.get("category").asString == category }
    fun names(list: List<JsonObject>) = list.map { it.get("name").asString }

    /** Goes to the categories tab, opens the men's section and its shoe category. */
    fun openMenShoes(): UserSteps = UserSteps.start().apply {
        tap("Москва")
        tap("Customer tab categories")
        tap(categoryName("men"))
        tap(categoryName("men-shoes"))
    }
}
