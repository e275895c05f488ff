package start

import android.view.View
import android.widget.TextView

/** Steps through the favourites' lists tab, shared by the favourite-list tests. */
object FavoriteListSteps {

    /** The name of the seed's product p1, which the tests' lists hold. */
    val product: String get() = CatalogSeed.names(CatalogSeed.products.filter { it.get("id").asString == "p1" }).single()

    /** Starts the app, picks Moscow and opens the favourites' lists tab. */
    fun listsTab(): UserSteps {
        val app = UserSteps.start()
        app.tap("Москва")
        app.tap("Customer tab favorites")
        app.tap("Favorite tab lists")
        return app
    }

    /** Taps the list's row: its click overlay, beside the row's texts. */
    fun openList(app: UserSteps, name: String) {
        val title = UserSteps.views(app.activity.window.decorView).first { it.isShown && it is TextView && it.text.toString() == name }
        (title.parent as View).findViewById<View>(ru.dalvoza.customer.R.id.vClickOverlay).performClick()
        app.settle()
    }

    /** Opens the menu of the open list's product card [product]: a tap on its preview. */
    fun openProductMenu(app: UserSteps, product: String) {
        val card = UserSteps.views(app.activity.window.decorView).first { it.isShown && it is TextView && it.text.startsWith(product) }
        generateSequence(card.parent as View) { it.parent as? View }.first { it.findViewById<View>(ru.dalvoza.R.id.iv_preview) != null }
            .findViewById<View>(ru.dalvoza.R.id.iv_preview).performClick()
        app.settle()
    }
}
