package ru.dalvoza.data.registration

class RegistrationResponse {
  @field:I7.b_2("id")
  private lateinit var id: String
  
  /**
   * Throws UninitializedPropertyAccessException if id was never assigned, since it is lateinit.
   */
  fun getId() = id
}
