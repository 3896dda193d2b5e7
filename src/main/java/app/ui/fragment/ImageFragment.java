/*
 * Shows one image from a URL passed in the arguments and offers a retry button when loading fails.
 * onCreate reads the URL under image_url and throws if it is absent. onCreateView inflates the
 * layout, keeps the image view, wires the retry button and starts the first load. loadImage's
 * Glide listener drives the button: a successful load hides it, a failed one fades it in with a
 * spin, and a click spins it out while loading again.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.alex.photolessons.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.databinding.ImageRetryBindingBase;
import app.request.AppRequestManager;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class ImageFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreateView; every access re-checks it and throws NullPointerException when it is
     * unset.
     */
    public ImageRetryBindingBase binding;

    public String imageUrl;
    public ImageView imageView;
    /**
     * Only used to vary how far the retry button spins.
     */
    public final Random random = new Random();

    /**
     * Each call starts a fresh request into imageView, so a retry replaces any earlier request for
     * that view.
     */
    public final void loadImage(String url) {
        ((AppRequestManager) Glide.with(this)).asDrawable().load(url).fitCenter()
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .listener(new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model,
                                                   Target target, DataSource dataSource, boolean isFirstResource) {
                        Intrinsics.checkNotNullParameter(model, "model");
                        Intrinsics.checkNotNullParameter(target, "target");
                        Intrinsics.checkNotNullParameter(dataSource, "dataSource");

                        ImageRetryBindingBase binding = ImageFragment.this.binding;
                        if (binding == null) throw new NullPointerException("Binding mustn't be null.");

                        ImageButton retry = binding.retryButton;
                        Intrinsics.checkNotNullExpressionValue(retry, "binding.retryButton");
                        // Hides the button that an earlier failed load may have shown.
                        retry.setVisibility(View.GONE);
                        // Returning false lets Glide continue and set the drawable into the target
                        // itself.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        Intrinsics.checkNotNullParameter(model, "model");
                        Intrinsics.checkNotNullParameter(target, "target");

                        ImageRetryBindingBase binding = ImageFragment.this.binding;
                        if (binding == null) throw new NullPointerException("Binding mustn't be null.");

                        ImageButton retry = binding.retryButton;
                        Intrinsics.checkNotNullExpressionValue(retry, "binding.retryButton");
                        retry.setVisibility(View.VISIBLE);
                        binding = ImageFragment.this.binding;
                        if (binding == null) throw new NullPointerException("Binding mustn't be null.");

                        ImageButton retryButton = binding.retryButton;
                        // Starting at alpha 0 makes the fade-in begin from invisible, even if a
                        // previous animation left it partly shown.
                        retryButton.setAlpha(0.0F);
                        // Adds 180 plus up to 179 degrees to the current angle; for a current
                        // rotation of 90 and nextInt giving 40, the target is 310. Rotation builds
                        // up across tries instead of resetting.
                        retryButton.animate().rotation(retryButton.getRotation() + (float) ImageFragment.this.random.nextInt(180) + 180.0F)
                                .alpha(1.0F).setInterpolator(new DecelerateInterpolator()).setDuration(700L);
                        // False leaves the failure to Glide's normal handling; no error drawable
                        // is set on this request.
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
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        ViewDataBinding databinding = DataBindingUtil.inflate(inflater, R.layout.fragment_image, container, false);
        Intrinsics.checkNotNullExpressionValue(databinding, "DataBindingUtil.inflate(\u2026_image, container, false)");
        binding = (ImageRetryBindingBase) databinding;
        ImageRetryBindingBase binding = this.binding;
        if (binding == null) throw new NullPointerException("Binding mustn't be null.");

        ImageView imageView = binding.imageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.imageView");
        this.imageView = imageView;
        ImageRetryBindingBase binding1 = this.binding;
        if (binding1 == null) throw new NullPointerException("Binding mustn't be null.");

        binding1.retryButton.setOnClickListener(this);
        String url = imageUrl;
        if (url == null) throw new NullPointerException("imageUrl mustn't be null.");
        loadImage(url);
        binding1 = this.binding;

        if (binding1 == null) throw new NullPointerException("Binding mustn't be null.");
        return binding1.getRoot();
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");

        if (v.getId() == R.id.retry) {

            ImageRetryBindingBase binding = this.binding;
            if (binding == null) throw new NullPointerException("Binding mustn't be null.");

            ImageButton retry = binding.retryButton;
            // The button stays VISIBLE while it fades to alpha 0; the success listener then sets
            // it GONE, and a new failure fades it back in.
            retry.setVisibility(View.VISIBLE);
            retry.animate().rotation(retry.getRotation() + (float) random.nextInt(180) + 180.0F)
                    .setInterpolator(new AccelerateInterpolator()).alpha(0.0F).setDuration(700L);
            String url = imageUrl;
            if (url == null) throw new NullPointerException("imageUrl mustn't be null.");
            loadImage(url);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when the fragment was created without arguments; a Bundle
        // without image_url instead gets the NullPointerException below.
        String url = requireArguments().getString("image_url");
        if (url != null) {
            imageUrl = url;
        } else {
            throw new NullPointerException("imageUrl is null");
        }
    }
}
