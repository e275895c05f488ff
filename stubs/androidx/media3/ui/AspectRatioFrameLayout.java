// Stand-in for androidx.media3 ui (an AAR, not served as a jar): a FrameLayout that keeps its content's aspect ratio by the resize mode.
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AspectRatioFrameLayout extends FrameLayout {

    public static final int RESIZE_MODE_FIT = 0;
    public static final int RESIZE_MODE_FIXED_WIDTH = 1;
    public static final int RESIZE_MODE_FIXED_HEIGHT = 2;
    public static final int RESIZE_MODE_FILL = 3;
    public static final int RESIZE_MODE_ZOOM = 4;

    private int resizeMode = RESIZE_MODE_FIT;
    private float aspectRatio;

    public AspectRatioFrameLayout(Context context) {
        this(context, null);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResizeMode(int resizeMode) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public void setAspectRatio(float widthHeightRatio) {
        if (aspectRatio != widthHeightRatio) {
            aspectRatio = widthHeightRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Unlike media3, which keeps the measured size when the content ratio is within about 1%
        // of the view's, this stub changes the frame size for any difference between the two
        // ratios.
        if (aspectRatio <= 0 || resizeMode == RESIZE_MODE_FILL) return;
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (width == 0 || height == 0) return;
        float viewRatio = (float) width / height;
        boolean widerContent = aspectRatio > viewRatio;
        switch (resizeMode) {
            case RESIZE_MODE_FIXED_WIDTH: height = (int) (width / aspectRatio); break;
            case RESIZE_MODE_FIXED_HEIGHT: width = (int) (height * aspectRatio); break;
            case RESIZE_MODE_ZOOM:
                if (widerContent) width = (int) (height * aspectRatio); else height = (int) (width / aspectRatio);
                break;
            default:
                if (widerContent) height = (int) (width / aspectRatio); else width = (int) (height * aspectRatio);
                break;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
