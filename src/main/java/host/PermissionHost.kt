package host

import androidx.fragment.app.FragmentActivity

/**
 * The activity that asks the system for runtime permissions and receives the answers.
 */
class PermissionHost(val activity: FragmentActivity)
