// Stand-in for androidx.compose.ui.text.font.Font(resId) (Android-only, not in Compose Multiplatform's desktop artifacts): the font file of a res/font resource, read through the application's Resources when the font is first loaded.
package androidx.compose.ui.text.font

import android.app.ActivityThread

fun Font(resId: Int, weight: FontWeight = FontWeight.Normal, style: FontStyle = FontStyle.Normal): Font =
    androidx.compose.ui.text.platform.Font("font-res-$resId", {
        ActivityThread.currentApplication().resources.openRawResource(resId).use { it.readBytes() }
    }, weight, style)
