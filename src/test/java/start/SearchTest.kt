package start

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalvoza.feature_catalog.R
import ru.dalvoza.presentation.catalog.search.SearchFragment
import start.CatalogSeed.names
import start.CatalogSeed.products

/**
 * Search: a query typed in the home feed's search bar opens the search screen with the seed products it matches;
 * a query typed there that matches nothing shows the empty result; a two-letter query, too short to search as it is
 * typed, is searched by the keyboard's search key.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTest : StandInTest() {

    @Test
    fun searchShowsMatchingProductsThenEmptyResult() {
        val app = UserSteps.start()
        app.tap("Москва")

        val brand = "Runway"
        val matching = names(products.filter { it.get("brand").asString == brand })
        val field = app.nodes().first { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(brand))
        app.settle()
        app.nodes().first { SemanticsActions.OnImeAction in it.config }.config[SemanticsActions.OnImeAction].action!!.invoke()
        repeat(3) { app.settle() }

        val search = app.fragments().first { it is SearchFragment }.requireView()
        val found = texts(search).map { it.lines().first() }
        assertTrue("search screen shows: $found, matching: $matching", found.any { it in matching })
        assertTrue("search screen shows: $found", found.none { it in names(products) - matching.toSet() })

        views(search).filterIsInstance<EditText>().first().setText("zzqx")
        repeat(3) { app.settle() }
        val empty = app.activity.getString(R.string.catalog_empty_search_title)
        assertTrue("search screen shows: ${texts(search)}", empty in texts(search))

        // Two letters are too short to search as they are typed; the keyboard's search key searches them.
        val input = views(search).filterIsInstance<EditText>().first()
        input.setText("ки")
        app.settle()
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        repeat(3) { app.settle() }
        val short = names(products.filter { "ки" in it.get("name").asString.lowercase() })
        val foundShort = texts(search).map { it.lines().first() }
        assertTrue("search screen shows: $foundShort, matching: $short", foundShort.any { it in short })
    }

    /** The views shown under [v], and the texts of its text views. */
    private fun views(v: View): List<View> = UserSteps.views(v).filter { it.isShown }

    private fun texts(v: View) = views(v).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }
}
