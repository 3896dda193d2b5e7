/*
 * Static helpers for image views. loadImage fetches a URL with Glide, scaled to fit, showing the
 * circle drawable while loading and on failure and cross-fading in over 200 ms. setGrayscale
 * switches a colour filter on or off.
 */
package app.view;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

import com.alex.photolessons.R;

import app.request.AppRequestManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import kotlin.jvm.internal.Intrinsics;

public final class ImageUtils {

    public static final void loadImage(ImageView imageView, String url) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(url, "url");

        ((AppRequestManager) Glide.with(imageView)).asDrawable().load(url).fitCenter()
                .placeholder(R.drawable.circle)
                .error(R.drawable.circle)
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(imageView);
    }

    public static final void setGrayscale(ImageView imageView, boolean isGray) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");

        if (!isGray) {
            imageView.clearColorFilter();

        } else {
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 maps every pixel to a grey of matching luminance; clearing the filter
            // restores the original colours.
            matrix.setSaturation(0);

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            imageView.setColorFilter(filter);
        }

    }

}
