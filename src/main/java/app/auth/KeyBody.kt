package app.auth

import com.google.gson.annotations.SerializedName as b_2

class KeyBody {

    @b_2("key")
    var key: String? = null
        /**
         * The setter is private, so outside code can read the key but never assign it.
         */
        private set
}
