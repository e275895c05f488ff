/*
 * Routes a view click to one of three actions picked by kind, casting the stored target to the
 * type that action needs.
 */
package viewlisteners

import android.view.View
import ru.dalvoza.presentation.choose.map.AddressChooseMapFragment
import ru.dalvoza.presentation.choose.map.data.MapButtonEvent
import ru.dalvoza.presentation.choose.search.SuggestionEpoxyModel

class ChooseMapClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> androidx.media3.ui.c_2.a(target as androidx.media3.ui.c_2)
            // Kind 1 asks the map presenter's view handler for suggestions as a primary-button
            // event.
            1 -> (target as AddressChooseMapFragment).presenter.view.eventsHandler.onRequestSuggests(MapButtonEvent.PrimaryClick)

            else -> {
                // Any kind other than 0 or 1 passes the suggestion model's own data to its
                // listener.
                val model = target as SuggestionEpoxyModel
                model.listener(model.data)
            }
        }
    }
}
