package spay.sdk.core

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The SDK's sheets; the redirect screen closes the topmost one when the flow succeeds. */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment()
