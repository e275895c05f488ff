package appdeps

/**
 * Module object of the application component; carries no state.
 */
class AppModule
