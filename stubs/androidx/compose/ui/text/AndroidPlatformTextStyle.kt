// Stand-in for androidx.compose.ui.text.PlatformTextStyle(includeFontPadding) (Android-only, not in Compose Multiplatform's desktop artifacts): desktop text has no font padding to include, so the platform style is the default one.
package androidx.compose.ui.text

@Suppress("UNUSED_PARAMETER")
fun PlatformTextStyle(includeFontPadding: Boolean): PlatformTextStyle = PlatformTextStyle(null, null)
