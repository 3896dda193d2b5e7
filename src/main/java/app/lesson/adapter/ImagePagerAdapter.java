package app.lesson.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.ui.fragment.ImageFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * An {@link FragmentStatePagerAdapter} implementation for ImageFragments.
 */
public final class ImagePagerAdapter extends FragmentStatePagerAdapter {
    public final List<String> imageUrls;

    public ImagePagerAdapter(FragmentManager fm, List<String> imageURLs) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(imageURLs, "imageURLs");
        // The list is kept by reference, not copied, so the page count follows any later change to
        // it.
        imageUrls = imageURLs;
    }

    // Creates the fragment for the page at the given position
    @Override
    public Fragment getItem(int position) {
        // Throws IndexOutOfBoundsException when position is outside the list's range.
        String imageUrl = imageUrls.get(position);
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");

        Fragment fragment = new ImageFragment();

        Bundle arguments = new Bundle();
        // The new fragment receives its URL under the "image_url" key.
        arguments.putString("image_url", imageUrl);

        fragment.setArguments(arguments);

        return fragment;
    }

    // -2: the page position is never kept, so pages are recreated on data change
    @Override
    public int getItemPosition(Object object) {
        Intrinsics.checkNotNullParameter(object, "object");
        return POSITION_NONE;
    }

    // Page count
    @Override
    public int getCount() {
        return imageUrls.size();
    }
}
