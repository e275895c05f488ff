package viewlisteners

import android.view.View
import ru.dalvoza.R
import ru.dalvoza.shops.ShopsFragment

class DialogClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val controlView = (target as androidx.media3.ui.c_2.a_2).`this$0$`
                val player = controlView.w0
                if (player != null && player.J(29)) {
                    val tracksInfo = controlView.w0!!.S()
                    val trackSelectionParameters = controlView.w0!!
                    trackSelectionParameters.i(tracksInfo.a().b(1).f(1).a())
                    val textView = controlView.resources.getString(R.string.media_controller_track_button_off)
                    controlView.f.e[1] = textView
                    controlView.k.dismiss()
                }
            }
            else -> (target as ShopsFragment).binding.contentLayout.k0(-1.0f)
        }
    }
}
