// Stand-in for com.google.android.material (not served on Maven Central): a dialog that shows its content as a sheet rising from the bottom of the screen.
package com.google.android.material.bottomsheet

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.R

open class BottomSheetDialog @JvmOverloads constructor(context: Context, theme: Int = 0) : Dialog(context, theme) {

    private var cancelable = true
    private var canceledOnTouchOutside = true

    /** Moves the sheet; once it is hidden, the dialog is cancelled. */
    val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior<FrameLayout>().apply {
        isHideable = true
        addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) cancel()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun setContentView(layoutResID: Int) {
        setContentView(layoutInflater.inflate(layoutResID, FrameLayout(context), false))
    }

    override fun setContentView(view: View) {
        super.setContentView(wrap(view, view.layoutParams))
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        super.setContentView(wrap(view, params))
    }

    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        cancelable = flag
    }

    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        super.setCanceledOnTouchOutside(cancel)
        if (cancel) cancelable = true
        canceledOnTouchOutside = cancel
    }

    /** Puts the content in a sheet frame at the bottom of a full-screen CoordinatorLayout. */
    private fun wrap(view: View, params: ViewGroup.LayoutParams?): View {
        val coordinator = CoordinatorLayout(context)
        val outside = View(context).apply {
            setOnClickListener { if (cancelable && canceledOnTouchOutside && isShowing) cancel() }
        }
        coordinator.addView(outside, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val sheet = FrameLayout(context).apply {
            id = R.id.design_bottom_sheet
            setBackgroundColor(Color.WHITE)
            isClickable = true
        }
        val sheetParams = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            behavior = this@BottomSheetDialog.behavior
        }
        coordinator.addView(sheet, sheetParams)
        if (params == null) sheet.addView(view) else sheet.addView(view, params)
        return coordinator
    }
}
