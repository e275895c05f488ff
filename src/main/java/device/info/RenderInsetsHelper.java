/*
 * Static wrappers over API 29+ RenderNode and WindowInsets.Builder calls.
 */
package device.info;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class RenderInsetsHelper {
    public static void noOp() {
    }

    public static void setRenderTranslationY(RenderNode renderNode, float f) {
        renderNode.setTranslationY(f);
    }

    public static void applySystemInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }
}
