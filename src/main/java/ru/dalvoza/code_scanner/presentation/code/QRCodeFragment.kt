/*
 * Bottom sheet that shows a QR image with a title, an optional description, an optional action
 * button and a share icon. newInstance packs the texts into arguments. onViewCreated reads them
 * back, draws the image from qr_code text or from base64 image bytes, and attaches
 * ActionButtonClickListener and ShareClickListener. The action button reports through
 * resultWrapper, keyed qr_code_result, and carries only EmptyParcelable.
 */
package ru.dalvoza.code_scanner.presentation.code

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import app.codescanner.presentation.EmptyParcelable
import kotlin.jvm.internal.Ref
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.feature_code_scanner.R
import ru.dalvoza.feature_code_scanner.databinding.FragmentQrCodeBinding
import ru.dalvoza.presentation.base.TextResource
import ru.dalvoza.presentation.base.getText
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.util.barcodes.BarcodeImages

class QRCodeFragment : AlertBottomSheetFragment() {

    override val layoutId = R.layout.fragment_qr_code

    /**
     * The binding is rooted at the include_content view, not at the sheet's root.
     */
    val views by viewBinding(FragmentQrCodeBinding::bind, R.id.include_content)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = arguments?.getText("qr_title")
        val titleText = if (title != null) title.resolve(requireContext()) else null

        val showShareButton = arguments?.getBoolean("show_share_button") ?: false
        val qrCode = arguments?.getString("qr_code")
        val qrCodeInBase64 = arguments?.getString("qr_code_in_base_64")
        // qr_code wins when both keys are set. The bitmap is sized from leftIcon's layout params
        // so that it matches the view.
        val image: Bitmap? = if (qrCode != null) {
            BarcodeImages.createQrBitmap(
                views.leftIcon.layoutParams.width,
                views.leftIcon.layoutParams.height,
                qrCode
            )
        } else {
            if (qrCodeInBase64 == null) {
                throw RuntimeException("QR code required!")
            }
            // Invalid base64 makes decode throw IllegalArgumentException. Valid base64 of
            // non-image bytes makes decodeByteArray return null, which leaves the icon empty.
            val bytes = Base64.decode(qrCodeInBase64, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }
        val actionButtonText = arguments?.getText("action_button_text")

        // The button is hidden and gets no listener when no action text is given.
        views.tvActionButton.isGone = actionButtonText == null
        if (actionButtonText != null) {
            views.tvActionButton.text = actionButtonText.resolve(requireContext())
            views.tvActionButton.setOnClickListener(ActionButtonClickListener(Ref.LongRef(), this))
        }
        views.includedView.tvTitle.text = titleText

        views.ivShare.isVisible = showShareButton
        // Attached even when the icon is hidden. With a null qrCode, as on the base64 path, a tap
        // does nothing.
        views.ivShare.setOnClickListener(ShareClickListener(Ref.LongRef(), qrCode, this))
        views.leftIcon.setImageBitmap(image)

        val description = arguments?.getString("description")
        if (description != null && description.isNotBlank()) {
            views.tvDescription.text = description
            views.tvDescription.isVisible = true
        } else {
            views.tvDescription.isVisible = false
        }
    }

    companion object {
        /**
         * A single companion instance, so every QRCodeFragment and ActionButtonClickListener
         * shares the same qr_code_result channel.
         */
        val resultWrapper = FragmentResultWrapper<EmptyParcelable>("qr_code_result")

        fun newInstance(title: TextResource, description: String?, actionButtonText: TextResource?): QRCodeFragment {
            val fragment = QRCodeFragment()
            val arguments = fragment.arguments ?: Bundle()
            val titleResId = title.resId
            // The qr_title key holds an Int resource id or a String, and resId takes precedence
            // when present.
            if (titleResId != null) {
                arguments.putInt("qr_title", titleResId)
            } else {
                arguments.putString("qr_title", title.text)
            }
            arguments.putString("description", description)
            // Always false, so sheets built by newInstance show no share icon.
            arguments.putBoolean("show_share_button", false)
            if (actionButtonText == null) {
                // Keeps the key absent when no action text is given.
                arguments.remove("action_button_text")
            } else {
                val actionResId = actionButtonText.resId
                if (actionResId != null) {
                    arguments.putInt("action_button_text", actionResId)
                } else {
                    arguments.putString("action_button_text", actionButtonText.text)
                }
            }
            fragment.arguments = arguments
            return fragment
        }
    }
}
