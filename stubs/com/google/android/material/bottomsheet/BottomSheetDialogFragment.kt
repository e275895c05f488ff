// Stand-in for com.google.android.material (not served on Maven Central): a DialogFragment whose dialog is a BottomSheetDialog.
package com.google.android.material.bottomsheet

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

open class BottomSheetDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)
}
