package app.lesson.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.fragment.ImageFragment;

import j.n.a.x;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * An {@link x} implementation for ImageFragments.
 */
public final class ImagePagerAdapter extends x {
    public final List<String> imageUrls;

    public ImagePagerAdapter(FragmentManager fm, List<String> imageURLs) {
        super(fm, 1);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(imageURLs, "imageURLs");
        // The list is kept by reference, not copied, so the page count follows any later change to
        // it.
        imageUrls = imageURLs;
    }

    // Creates the fragment for the page at the given position
    @Override
    public Fragment k(int position) {
        // Throws IndexOutOfBoundsException when position is outside the list's range.
        String imageUrl = imageUrls.get(position);
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");

        Fragment fragment = new ImageFragment();

        Bundle arguments = new Bundle();
        // The new fragment receives its URL under the "image_url" key.
        arguments.putString("image_url", imageUrl);

        fragment.w0(arguments);

        return fragment;
    }

    // -2: the page position is never kept, so pages are recreated on data change
    @Override
    public int d(Object object) {
        Intrinsics.checkNotNullParameter(object, "object");
        return -2;
    }

    // Page count
    @Override
    public int c() {
        return imageUrls.size();
    }
}
