/*
 * Acts on a promotion link according to its target. Promotion targets open the promotion screen
 * through the router, URL targets open an external viewer, and Info and None targets do nothing.
 */
package ru.dalvoza.customer.presentation.main

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.buildvars.FeatureRegistryHolder
import app.navigation.ForwardCommand
import app.navigation.RouterRoot
import app.navigation.toRoute
import ru.dalvoza.PromotionNavigator
import viewmapping.PromotionLink

class PromotionLinkRouter(private val activity: FragmentActivity, val router: RouterRoot) {

    fun openPromotionLink(promotionLink: PromotionLink) {
        when (val promotion = promotionLink.target) {
            is PromotionLink.Target.Info -> Unit
            is PromotionLink.Target.Promotion -> {
                val promotionNavigator =
                    FeatureRegistryHolder.registry.findFeature(PromotionNavigator::class.java)
                        ?: return
                val intent = promotionNavigator.createPromotionScreen(promotion.id)
                router.executeCommand(ForwardCommand(intent.toRoute(), false))
            }
            is PromotionLink.Target.Url -> {
                val url = promotion.url

                val myIntent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                }

                // The activity is started only when some installed app resolves ACTION_VIEW for
                // this URI, which avoids ActivityNotFoundException. Otherwise the link is ignored.
                if (myIntent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(myIntent)
                }

            }
            is PromotionLink.Target.None -> Unit
        }
    }
}
