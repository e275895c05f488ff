// Stand-in for com.beloo.widget:ChipsLayoutManager (not served on Maven Central): lays chips out in rows of at most maxViewsInRow.
package com.beloo.widget.chipslayoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class ChipsLayoutManager private constructor(
    context: Context,
    maxViewsInRow: Int,
    val isScrollingEnabled: Boolean,
    val gravityResolver: IChildGravityResolver?,
    val rowStrategy: Int,
    val withLastRow: Boolean,
) : GridLayoutManager(context, maxViewsInRow) {

    /** Picks the gravity of a chip inside its row. */
    fun interface IChildGravityResolver {
        fun getItemGravity(position: Int): Int
    }

    class Builder internal constructor(private val context: Context) {
        private var scrollingEnabled = true
        private var maxViewsInRow = Int.MAX_VALUE
        private var gravityResolver: IChildGravityResolver? = null
        private var rowStrategy = STRATEGY_DEFAULT
        private var withLastRow = false

        fun setScrollingEnabled(enabled: Boolean) = apply { scrollingEnabled = enabled }

        fun setMaxViewsInRow(count: Int) = apply { maxViewsInRow = count }

        fun setGravityResolver(resolver: IChildGravityResolver) = apply { gravityResolver = resolver }

        fun setRowStrategy(strategy: Int) = apply { rowStrategy = strategy }

        fun withLastRow(withLastRow: Boolean) = apply { this.withLastRow = withLastRow }

        fun build(): ChipsLayoutManager =
            ChipsLayoutManager(context, maxViewsInRow, scrollingEnabled, gravityResolver, rowStrategy, withLastRow)
    }

    companion object {
        const val STRATEGY_DEFAULT = 0

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder(context)
    }
}
