/*
 * Turns a tap into navigation. A tap with y within tapActiveAreaHeightPx..bottomActiveAreaEnd goes
 * back a page in the left edge zone, forward in the right one, and does nothing between them.
 */
package ru.dalvoza.stories.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Обработчик тапов по области сторис
class StoryTapHandler(
    private val tapActiveAreaHeightPx: Float,
    private val bottomActiveAreaEnd: Float,
    private val edgeZoneWidth: Float,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val screenWidthPx: Int,
    private val lastOnCloseStoryScreen: State<() -> Unit>
) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        val y = offset.y
        if (y in tapActiveAreaHeightPx..bottomActiveAreaEnd) {
            val x = offset.x
            when {
                x < edgeZoneWidth -> {
                    // Левая зона - предыдущая страница
                    val prevPage = pagerState.currentPage - 1
                    // On the first page prevPage is -1, so a left tap there does nothing.
                    if (prevPage >= 0) {
                        scope.launch {
                            pagerState.navigateToPreviousPage(this, prevPage)
                        }
                    }
                }
                // With width 1080 and edgeZoneWidth 300, x below 300 goes back, x above 780 goes
                // forward, and 300 to 780 is ignored.
                x > screenWidthPx - edgeZoneWidth -> {
                    // Правая зона - следующая страница
                    navigateToNextPage(pagerState, scope) { lastOnCloseStoryScreen.value() }
                }
                // Центральная зона - ничего не делаем
            }
        }
    }
}
