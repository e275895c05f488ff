/*
 * Thin static wrappers over Android graphics APIs that exist only from API level 29.
 */
package device.info;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.RenderNode;

public final class GraphicsHelper {
    /**
     * i is the colour, packed as an ARGB int.
     */
    public static BlendModeColorFilter createColorFilter(int i, BlendMode blendMode) {
        return new BlendModeColorFilter(i, blendMode);
    }

    public static void offsetVertically(RenderNode renderNode, int i) {
        renderNode.offsetTopAndBottom(i);
    }
}
