package start

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.galnorex.NavigationActivity
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.dalvoza.R
import ru.dalvoza.customer.presentation.profile.order.details.OrderDetailsFragment
import ru.dalvoza.customer.presentation.profile.reclamation.details.ReclamationDetailsFragment
import ru.dalvoza.customer.presentation.profile.reclamation.reclamation.method.RefundTypeFragment
import ru.dalvoza.presentation.choose.search.AddressChooseSearchFragment

/**
 * Sending a return: a signed-in user opens a received order from its push message, starts the return of its
 * product and goes through the reason (with a photo from the gallery, uploaded when the draft is sent), the applicant's passport and the refund to the card; the pickup address is
 * found by the address chooser's search, and sending the draft files the claim on the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ReturnSendTest : StandInTest() {

    @Test
    fun returnIsSentToTheBackend() {
        // The claim is filed in the applicant's name, the one in their profile.
        val session = CheckoutSteps.namedSession(StandInServer.server, "+79990007712", "Анна", "Смирнова")
        val address = "г Москва, ул Арбат, д 10"
        val order = ReturnsTest.receivedOrder(session)

        val context = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(NavigationActivity::class.java,
            context.packageManager.getLaunchIntentForPackage(context.packageName)).setup()
        val app = UserSteps(controller).also { it.settle() }
        app.tap("Москва")
        // The user lets the app know where they are: on Tverskaya.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        FusedLocationProviderClient.setStandInLocation(Location("gps").apply { latitude = 55.7576; longitude = 37.614 })
        val push = mapOf("type" to "order", "push_id" to "push-77", "title" to "Заказ получен", "text" to "Спасибо",
            "order_id" to order.get("id").asString)
        FirebaseMessagingService.deliver(context, RemoteMessage.Builder("dalvoza@fcm").setData(push).build())
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).let { shadowOf(it).allNotifications.single() }
            .contentIntent.send()
        controller.newIntent(shadowOf(context).nextStartedActivity)
        app.settle()

        app.tap("Return item")
        assertTrue("shown: ${app.shown()}", "Возврат" in app.shown())
        app.tap("Возврат")

        // What happened: a reason, a comment and a photo picked from the gallery.
        app.tap("Не подошёл размер")
        ReturnFileTest.edit(app, R.id.et_problem_comment, "Маломерит")
        app.tap("Add photo")
        val shadow = shadowOf(app.activity)
        val picker = shadow.nextStartedActivityForResult
        val picture = File.createTempFile("gallery", ".png").apply { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", this) }
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        app.settle()
        app.tap("Send")

        // The applicant's passport.
        ReturnFileTest.applicantPassport(app)
        // The refund type step, reached with the reason and the applicant's passport: both refund types are offered.
        assertTrue("shown: ${app.shown()}", app.fragments().any { it.isVisible && it.javaClass.simpleName == "RefundTypeFragment" })
        assertTrue("shown: ${app.shown()}", app.shown().any { it.startsWith("Refund type refund card title") } && "Refund type refund cash title" in app.shown())
        app.tap(app.shown().first { it.startsWith("Refund type refund card title") })
        // The refund type screen's own button.
        UserSteps.views(app.activity.window.decorView).last { it.isShown && it is TextView && it.text == "Continue" }.performClick()
        app.settle()

        // Where the goods are collected: the address screen opens the address chooser (its map shows where the user is),
        // whose search finds the address.
        assertTrue("shown: ${app.shown()}", "Address choose title" in app.shown() && "г Москва, ул Тверская, д 1" in app.shown())
        app.tap("Change address")
        app.fragments().filterIsInstance<AddressChooseSearchFragment>().single()
            .requireView().findViewById<EditText>(R.id.et_search_input_text).setText("Арбат")
        app.settle()
        app.tap(address)
        assertTrue("shown: ${app.shown()}", "Txt pickup point address selection title" in app.shown() && address in app.shown())
        app.tap("Text save")

        // The draft lists the photo (the app's own copy of the picked one), and sending it files the claim on the stand-in.
        assertTrue("shown: ${app.shown()}", "New reclamation" in app.shown())
        val photo = app.shown().single { it.startsWith("IMG_") && it.endsWith(".jpg") }
        app.tap("Send reclamation")
        val claim = session.call("api/reclamations").getAsJsonArray("results").single().asJsonObject
        // Sending uploads the photo first: the stand-in files the claim only with photos uploaded to it, and lists them.
        val image = claim.getAsJsonArray("images").single().asJsonObject
        assertEquals(StandInServer.server.url + "media-upload/${image.get("id").asString}/$photo", image.get("image").asString)
        assertEquals(order.getAsJsonArray("items")[0].asJsonObject.get("id").asString, claim.getAsJsonObject("item").get("id").asString)
        assertEquals(listOf("rr1"), claim.getAsJsonArray("reasons").map { it.asJsonObject.get("id").asString })
        assertEquals("payment", claim.get("refund_type").asString)
        assertEquals("Смирнова Анна", claim.get("applicant_name").asString)
        // The filed claim opens in place of the draft, and its number is in "Мои возвраты" (read from the stand-in).
        val number = claim.get("number").asString
        assertTrue("shown: ${app.shown()}", "Send reclamation" !in app.shown() && app.shown().any { it.contains(number) } && photo in app.shown())
        // System back from the filed claim leaves the wizard: the order it was started from shows again.
        (app.activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        app.settle()
        val visible = app.fragments().filter { it.isVisible }
        assertTrue("visible: $visible", visible.any { it is OrderDetailsFragment } && visible.none { it is RefundTypeFragment || it is ReclamationDetailsFragment })
        app.close()
        val again = UserSteps.start()
        if ("Москва" in again.shown()) again.tap("Москва")
        again.tap("Customer tab profile")
        again.tap("Мои возвраты")
        assertTrue("shown: ${again.shown()}", again.shown().any { it.contains(number) })
    }
}
