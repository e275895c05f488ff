// Stand-in for androidx.activity (an AAR, not served as a jar on Maven Central): a result code with its data Intent.
package androidx.activity.result

import android.content.Intent

class ActivityResult(val resultCode: Int, val data: Intent?)
