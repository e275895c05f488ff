package app.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import spay.sdk.R

class EmptyStateFragment : Fragment(), Marker {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Разметка раздувается через layoutInflater фрагмента, а не через переданный inflater
        val view = layoutInflater.inflate(R.layout.spay_layout_empty, null, false)
            ?: throw NullPointerException("rootView")
        // Throws ClassCastException if the layout's root is not a FrameLayout.
        val root = view as FrameLayout
        // The binding gets the root before it is returned; its result is not kept.
        FrameLayoutBinding(root)
        return root
    }
}
