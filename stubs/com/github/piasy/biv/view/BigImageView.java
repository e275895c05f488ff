// Stand-in for com.github.piasy:BigImageView (not served by Maven Central): shows the image of a Uri through an ImageView,
// loaded by Glide, fitted inside the view.
package com.github.piasy.biv.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.bumptech.glide.Glide;

public class BigImageView extends FrameLayout {

    private final ImageView imageView;

    public BigImageView(Context context) {
        this(context, null);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showImage(Uri uri) {
        Glide.with(this).load(uri).into(imageView);
    }
}
