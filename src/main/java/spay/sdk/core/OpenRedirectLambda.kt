/*
 * Launches the SDK's redirect screen from the given context each time it is invoked.
 */
package spay.sdk.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import spay.sdk.RedirectActivity

class OpenRedirectLambda(private val context: Context) : (String) -> Unit {
  override fun invoke(it: String) {
    // The string argument is not used; the explicit intent always carries the same fixed URI.
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("spaysdk://payment"), context, RedirectActivity::class.java))
  }
}
