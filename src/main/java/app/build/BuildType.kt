package app.build

/**
 * Module object of the notification graph; carries no state.
 */
class BuildType
