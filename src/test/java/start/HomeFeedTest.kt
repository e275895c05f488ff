package start

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import backend.BackendServer
import backend.Seed
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.dalvoza.domain.promotion.BannerPlace
import ru.pridano.design.compose.designsystem.card.BaseItemCardState
import java.util.concurrent.TimeUnit

/**
 * Home feed: after picking a region the home tab shows the seed's banner places of the main group (the banner
 * carousel and the sale products slider with the seed's discounted products); tapping a card's heart marks it favourite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeFeedTest {

    @Test
    fun homeShowsSeedBannersAndProductsAndTogglesFavourite() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<FragmentActivity>
        val activity = Robolectric.buildActivity(type, Intent(launch)).setup().get()
        settle()
        tap(activity, "Москва")

        val seed = Seed.read(Seed.defaultFile())
        val main = seed.array("banner_places").filter { it.get("group").asString.equals("main", true) }
        val home = fragments(activity.supportFragmentManager).first { it.javaClass.simpleName == "HomeFragment" }
        val places = ready(home).call("getBannerPlaces") as List<*>
        assertEquals(main.map { it.get("name").asString }, places.map { (it as BannerPlace).name })
        assertEquals(main.flatMap { p -> p.getAsJsonArray("items").map { it.asJsonObject.get("id").asString } },
            places.flatMap { (it as BannerPlace).banners.map { b -> b.id } })

        val onSale = seed.array("products").filter { it.get("old_price")?.isJsonNull == false }.map { it.get("name").asString }
        val shown = nodes(activity.window.decorView).mapNotNull { text(it) }
        assertTrue("shown: $shown, on sale: $onSale", shown.any { it in onSale })

        val name = shown.first { it in onSale }
        val card = generateSequence(nodes(activity.window.decorView).first { text(it) == name }) { it.parent }
            .first { SemanticsActions.OnClick in it.config }
        val heart = descendants(card).first { SemanticsActions.OnClick in it.config && descendants(it).none { d -> text(d) != null } }
        heart.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        val cards = (ready(home).call("getProductsMap") as Map<*, *>).values.flatMap { it as List<*> }.map { it as BaseItemCardState }
        assertTrue("cards: ${cards.map { it.title to it.isFavorite }}", cards.first { it.title == name }.isFavorite)
    }

    private fun ready(home: Fragment): Any {
        val viewModel = (home.javaClass.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(home) as Lazy<*>).value!!
        return viewModel.call("getScreenStates")!!.call("getValue")!!.call("getState")!!
    }

    private fun Any.call(name: String): Any? = generateSequence<Class<*>>(javaClass) { it.superclass }
        .flatMap { it.declaredMethods.asSequence() }.first { it.name == name && it.parameterCount == 0 }
        .apply { isAccessible = true }.invoke(this)

    private fun tap(activity: FragmentActivity, text: String) {
        val view = views(activity.window.decorView).first { it is TextView && it.text.toString() == text }
        (generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view).performClick()
        settle()
    }

    private fun settle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        Thread.sleep(50)
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun views(view: View): List<View> = if (!view.isShown) emptyList() else
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun nodes(root: View): List<SemanticsNode> = views(root).filterIsInstance<AbstractComposeView>()
        .flatMap { v -> v.semanticsOwners.flatMap { descendants(it.unmergedRootSemanticsNode) } }

    private fun descendants(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { descendants(it) }

    private fun text(node: SemanticsNode): String? =
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }?.takeIf { it.isNotBlank() }

    companion object {
        private var server: BackendServer? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = BackendServer.start().also { System.setProperty("dalvoza.server.url", it.url) }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.stop()
            System.clearProperty("dalvoza.server.url")
        }
    }
}
