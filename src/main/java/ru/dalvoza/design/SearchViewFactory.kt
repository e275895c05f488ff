/*
 * Inflates the search view layout and recolors it from the current theme. The magnifier icon is
 * tinted with colorTextFourth, and the query text uses colorTextPrimary.
 */
package ru.dalvoza.design

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SearchView

object SearchViewFactory {

    fun createSearchView(context: Context): SearchView {
        val searchView = View.inflate(context, R.layout.view_search, null) as SearchView
        val searchIconImageView = searchView.findViewById<ImageView>(R.id.search_mag_icon)
        // mutate() gives this icon its own state, so the tint does not change other users of the
        // same drawable.
        val searchIcon = searchIconImageView.drawable.mutate()
        val iconTint = TypedValue()
        // With resolveRefs true the attribute is followed to its final value, whose data is used
        // as a color int.
        context.theme.resolveAttribute(R.attr.colorTextFourth, iconTint, true)
        searchIcon.setTint(iconTint.data)
        searchIconImageView.setImageDrawable(searchIcon)
        val searchEditText = searchView.findViewById<EditText>(R.id.search_src_text)
        val search = searchEditText
        val tv = TypedValue()
        val theme = context.theme
        theme.resolveAttribute(R.attr.colorTextPrimary, tv, true)
        search.setTextColor(tv.data)
        return searchView
    }

}
