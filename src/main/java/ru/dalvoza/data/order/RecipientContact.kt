/*
 * Gson model of a recipient's first name, last name and phone; each is nullable and filled only by
 * deserialization.
 */
package ru.dalvoza.data.order

class RecipientContact {
    @com.google.gson.annotations.SerializedName("first_name") var firstName: String? = null
        private set

    @com.google.gson.annotations.SerializedName("last_name") var lastName: String? = null
        private set

    @com.google.gson.annotations.SerializedName("phone") var phone: String? = null
        private set
}
