/*
 * Compose-backed Android view that hosts the shops search field. It keeps the query text in
 * composition state and passes each edit to a callback that can be replaced. Its public properties
 * are Compose state, so when the fragment assigns them, the content recomposes.
 */
package ru.dalvoza.shops

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

class ShopsSearchView(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs) {

    init {
        // The composition is disposed when the lifecycle owner of the view tree is destroyed, not
        // when the view detaches from the window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    var onQueryChanged by mutableStateOf<(String) -> Unit>(OnQueryChangedDefault)
    var noShopsNoticeVisible by mutableStateOf(false)
    var noticeShouldBeHidden by mutableStateOf(false)

    @Composable
    override fun Content() {
        // The query survives recomposition but starts empty again whenever the composition is
        // recreated.
        val query = remember { mutableStateOf("") }
        Column(modifier = Modifier.fillMaxWidth()) {
            // The no-shops notice shows only while noShopsNoticeVisible is true and
            // noticeShouldBeHidden is false.
            ShopsSearch(
                query = query.value,
                noShopsNoticeVisible = noShopsNoticeVisible && !noticeShouldBeHidden,

                ) { newQuery ->
                query.value = newQuery
                // Local state is updated before the external callback runs, so the field shows the
                // edit even if the callback does nothing.
                onQueryChanged(newQuery)
            }
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
