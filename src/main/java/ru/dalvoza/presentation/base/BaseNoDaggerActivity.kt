/*
 * Host activity that records whether its fragments are resumed and runs the actions fragments
 * queued once onResumeFragments fires.
 */
package ru.dalvoza.presentation.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class BaseNoDaggerActivity : AppCompatActivity() {

    val resumeFragmentActions by lazy { ArrayList<Runnable>() }
    var resumed: Boolean = false

    override fun onResumeFragments() {
        super.onResumeFragments()
        resumed = true
        for (action in resumeFragmentActions) {
            action.run()
        }
        // Queued actions run once and the list is then emptied.
        resumeFragmentActions.clear()

    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing the flag once state is saved sends later runWhenResumed actions to the queue
        // until the next onResumeFragments.
        resumed = false
    }

}
