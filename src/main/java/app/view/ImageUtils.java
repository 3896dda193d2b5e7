package app.view;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

import com.alex.photolessons.R;

import app.request.AppRequestBuilder;

import j.b.a.m_2;

import n.q.b.j_2;

public final class ImageUtils {

    /**
     * Loads url into imageView through the app's request builder; R.drawable.circle is passed for
     * two of its states.
     */
    public static final void loadImage(ImageView imageView, String url) {
        j_2.e(imageView, "imageView");
        j_2.e(url, "url");

        ((AppRequestBuilder) m_2.i_2.V1(imageView).s().P(url)).V()
                .v(R.drawable.circle)
                .i(R.drawable.circle)
                .S(g.c.a.m.u.e.c.b(200))
                .into(imageView);
    }

    /**
     * Saturation 0 removes all colour. Clearing restores colour but also drops any other filter
     * set on the view.
     */
    public static final void setGrayscale(ImageView imageView, boolean isGray) {
        j_2.e(imageView, "imageView");

        if (!isGray) {
            imageView.clearColorFilter();

        } else {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            imageView.setColorFilter(filter);
        }

    }

}
