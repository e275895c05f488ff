package spay.sdk.core

/**
 * The sheet the SDK's payment flow is shown in. RedirectBottomSheetLambda adds it to the redirect
 * screen (at most one at a time) and dismisses it when the flow hides.
 */
class SdkFlowBottomSheetDialogFragment : BaseBottomSheetDialogFragment()
