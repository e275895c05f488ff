package appdi

/**
 * Settings of the main screen that the application hands to the customer graph.
 */
class MainScreenConfig
