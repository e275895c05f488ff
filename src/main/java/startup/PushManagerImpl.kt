package startup

/**
 * The app's push manager. Push delivery (Firebase) is not part of this build.
 */
class PushManagerImpl
