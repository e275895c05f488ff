/*
 * Holds the id parsed from the JSON key "id". getId throws if Gson never set it.
 */
package ru.dalvoza.data.registration

class RegistrationResponse {
  @field:com.google.gson.annotations.SerializedName("id")
  private lateinit var id: String
  
  fun getId() = id
}
