package spay.sdk.common

import android.content.Context
import app.payment.UiText
import app.payment.asString

/** The string resource as a UiText, resolved only when shown. */
fun Int.fromResource(): UiText = app.payment.fromResource(this)

/** The text as the given context's resources spell it. */
fun UiText.resolve(context: Context): String = asString(context)
