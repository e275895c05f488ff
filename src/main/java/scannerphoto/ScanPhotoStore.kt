package scannerphoto

import android.content.Context

/**
 * Where the scanner keeps the frames it reads codes from; handed to the camera scanner, which owns
 * the saving.
 */
class ScanPhotoStore(val context: Context)
