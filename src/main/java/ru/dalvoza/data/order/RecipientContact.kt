package ru.dalvoza.data.order

/**
 * None of these fields can be set from outside the class. Each one stays null until filled.
 */
class RecipientContact {
    @I7.b_2("first_name") var firstName: String? = null
        private set

    @I7.b_2("last_name") var lastName: String? = null
        private set

    @I7.b_2("phone") var phone: String? = null
        private set
}
