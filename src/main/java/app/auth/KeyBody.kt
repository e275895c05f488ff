/*
 * Gson-mapped body holding an optional key that only the class can set.
 */
package app.auth

import com.google.gson.annotations.SerializedName

class KeyBody {

    @SerializedName("key")
    var key: String? = null
        private set
}
