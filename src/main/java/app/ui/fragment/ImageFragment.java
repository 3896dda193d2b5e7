package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.alex.photolessons.R;
import com.alex.photolessons.ui.activity.ImagesActivity;
import com.bumptech.glide.request.RequestListener;

import app.databinding.ImageRetryBindingBase;
import app.request.AppRequestBuilder;
import app.request.AppRequestManager;

import g.c.a.m.s.r_2;

import java.util.Random;

import n.q.b.j_2;

/**
 * Shows one image from imageUrl, with a retry button that appears when loading fails.
 */
public final class ImageFragment extends Fragment implements View.OnClickListener {

    public ImageRetryBindingBase binding;

    /**
     * Must come from the "image_url" argument; creating the view without it throws.
     */
    public String imageUrl;
    public ImageView imageView;
    /**
     * Gives each retry spin a different angle.
     */
    public final Random random = new Random();

    /**
     * Each call starts a fresh request into imageView. Both listener methods return false, so
     * Glide still applies the result or error itself.
     */
    public final void loadImage(String url) {
        ((AppRequestBuilder) ((AppRequestManager) g.c.a.c.c(k()).g(this)).s().P(url)).V()
                .S(g.c.a.m.u.e.c.b(200))
                .N(new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model,
                                                   g.c.a.q.e.i_2 target, g.c.a.m.a dataSource, boolean isFirstResource) {
                        j_2.e(model, "model");
                        j_2.e(target, "target");
                        j_2.e(dataSource, "dataSource");

                        ImageRetryBindingBase binding = ImageFragment.this.binding;
                        if (binding == null) throw new NullPointerException("Binding mustn't be null.");

                        ImageButton retry = binding.retry;
                        j_2.d(retry, "binding.retry");
                        // A successful load hides the retry button.
                        retry.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(r_2 e, Object model, g.c.a.q.e.i_2 target, boolean isFirstResource) {
                        j_2.e(model, "model");
                        j_2.e(target, "target");

                        ImageRetryBindingBase binding = ImageFragment.this.binding;
                        if (binding == null) throw new NullPointerException("Binding mustn't be null.");

                        ImageButton retry = binding.retry;
                        j_2.d(retry, "binding.retry");
                        retry.setVisibility(View.VISIBLE);
                        binding = ImageFragment.this.binding;
                        if (binding == null) throw new NullPointerException("Binding mustn't be null.");

                        ImageButton it = binding.retry;
                        // Starts fully transparent and fades in while spinning by 180 to 359
                        // degrees; nextInt(180) yields 0 to 179, so 37 turns it by 217 degrees.
                        it.setAlpha(0.0F);
                        it.animate().rotation(it.getRotation() + (float) ImageFragment.this.random.nextInt(180) + 180.0F)
                                .alpha(1.0F).setInterpolator(new DecelerateInterpolator()).setDuration(700L);
                        return false;
                    }
                }).into(imageView);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        j_2.e(inflater, "inflater");

        ViewDataBinding databinding = j.k.f.d(inflater, R.layout.fragment_image, container, false);
        j_2.d(databinding, "DataBindingUtil.inflate(\u2026_image, container, false)");
        binding = (ImageRetryBindingBase) databinding;
        ImageRetryBindingBase binding = this.binding;
        if (binding == null) throw new NullPointerException("Binding mustn't be null.");

        ImageView imageView = binding.imageView;
        j_2.d(imageView, "binding.imageView");
        this.imageView = imageView;
        ImageRetryBindingBase binding1 = this.binding;
        if (binding1 == null) throw new NullPointerException("Binding mustn't be null.");

        binding1.retry.setOnClickListener(this);
        String url = imageUrl;
        if (url == null) throw new NullPointerException("imageUrl mustn't be null.");
        loadImage(url);
        binding1 = this.binding;

        if (binding1 == null) throw new NullPointerException("Binding mustn't be null.");
        return binding1.k;
    }

    @Override
    public void onClick(View v) {
        j_2.e(v, "v");

        // Only the retry button is handled here.
        if (v.getId() == R.id.retry) {

            ImageRetryBindingBase binding = this.binding;
            if (binding == null) throw new NullPointerException("Binding mustn't be null.");

            ImageButton retry = binding.retry;
            // Fades out with the same 180 to 359 degree spin while the image is requested again; a
            // new failure fades it back in through onLoadFailed.
            retry.setVisibility(View.VISIBLE);
            retry.animate().rotation(retry.getRotation() + (float) random.nextInt(180) + 180.0F)
                    .setInterpolator(new AccelerateInterpolator()).alpha(0.0F).setDuration(700L);
            String url = imageUrl;
            if (url == null) throw new NullPointerException("imageUrl mustn't be null.");
            loadImage(url);
        }
    }

    @Override
    public void N(Bundle savedInstanceState) {
        super.N(savedInstanceState);
        Bundle arguments = q0();
        int imageUrlExtra = ImagesActivity.EXTRA_IMAGE_URL;
        String url = arguments.getString("image_url");
        if (url != null) {
            imageUrl = url;
        } else {
            throw new NullPointerException("imageUrl is null");
        }
    }
}
