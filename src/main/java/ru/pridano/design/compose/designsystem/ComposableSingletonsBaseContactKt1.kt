/*
 * Shows the logout_foreground drawable in an Image within a BoxScope; the scope and the second
 * argument are received but never read.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer

object ComposableSingletonsBaseContactKt1 :
    Function4<BoxScope, com.skydoves.landscapist.glide.d_2.a_2, Composer, Int, Unit> {
    override fun invoke(
        scope: BoxScope,
        it: com.skydoves.landscapist.glide.d_2.a_2,
        composer: Composer,
        changed: Int
    ) {
        // Skips only when changed masked with 641 equals 128 and the composer is skipping; changed
        // = 129 masks to 129, so it draws.
        if (changed and 641 != 128 || !composer.skipping) {
            Image(
                android.support.v4.media.session.a_2.a(composer, -1974609144, R.drawable.logout_foreground, composer),
                "", null, null, null, 0f, null, composer, 8, 124
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
