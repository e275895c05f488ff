package pushmodule

/**
 * Module object of the push components; carries no state.
 */
class PushModule
