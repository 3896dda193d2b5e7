/*
 * Builds the intro pager from two array resources. The constructor loads an image-id TypedArray
 * and a string array into static fields, and each page becomes an IntroFragment that carries the
 * text and the image resource id found at the same index. The page count comes from the image
 * array alone, so the text array needs at least as many entries.
 */
package app.lesson.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.ui.fragment.IntroFragment;

import com.alex.photolessons.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * An {@link FragmentStatePagerAdapter} implementation for Intro.
 */
public final class IntroPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * These are static, so every instance shares these arrays, and a new adapter replaces the ones
     * an earlier adapter loaded.
     */
    public static TypedArray imageIds;
    public static String[] texts;

    public IntroPagerAdapter(Context context, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fm, "fm");

        TypedArray imageIds = context.getResources().obtainTypedArray(R.array.intro_images);
        Intrinsics.checkNotNullExpressionValue(imageIds, "context.resources.obtain…ray(R.array.intro_images)");
        // The earlier TypedArray is recycled before the static reference is overwritten, because
        // once replaced it can no longer be reached through this class.
        if (IntroPagerAdapter.imageIds != null) IntroPagerAdapter.imageIds.recycle();
        IntroPagerAdapter.imageIds = imageIds;

        String[] texts = context.getResources().getStringArray(R.array.intro_texts);
        Intrinsics.checkNotNullExpressionValue(texts, "context.resources.getStr…rray(R.array.intro_texts)");
        IntroPagerAdapter.texts = texts;
    }

    // Creates the fragment for the page at the given position
    @Override
    public Fragment getItem(int position) {
        if (imageIds != null) {
            // Falls back to 0 when the entry at this index is not a resource reference.
            int imageResId = imageIds.getResourceId(position, 0);

        if (texts != null) {
             String text = texts[position];
            Fragment fragment = new IntroFragment();
            Bundle arguments = new Bundle();
                arguments.putString("text", text);
                arguments.putInt("imageResId", imageResId);

            fragment.setArguments(arguments);

            return fragment;
        }else Intrinsics.throwUninitializedPropertyAccessException("texts");
           throw null;
        }else Intrinsics.throwUninitializedPropertyAccessException("imageIDs");
        throw null;
    }

    // Page count
    @Override
    public int getCount() {
        if (imageIds != null) return imageIds.length();else Intrinsics.throwUninitializedPropertyAccessException("imageIDs");
        throw null;
    }
}
