// Stand-in for androidx.core's core-ktx (an AAR, not served as a jar on Maven Central): String.toUri().
package androidx.core.net

import android.net.Uri

fun String.toUri(): Uri = Uri.parse(this)
