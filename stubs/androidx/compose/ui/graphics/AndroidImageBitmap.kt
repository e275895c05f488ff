// Stand-in for androidx.compose.ui.graphics' Android bitmap bridge (Android-only, not in Compose desktop): copies an android.graphics.Bitmap's pixels into a Compose ImageBitmap.
package androidx.compose.ui.graphics

import android.graphics.Bitmap
import androidx.compose.ui.res.toImageBitmap

fun Bitmap.asImageBitmap(): ImageBitmap = toImageBitmap()
