package modules

/**
 * Module object of the app presenter binding; carries no state.
 */
class PresentationModule
