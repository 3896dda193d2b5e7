/*
 * Builds one intro page from its fragment arguments, putting the resource id under imageResId into
 * the image view and the string under text into the text view; requireArguments throws if none
 * were supplied.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.alex.photolessons.R;

import app.databinding.IntroBindingBase;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fragment for a single intro page.
 */
public final class IntroFragment extends Fragment {

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToRoot is false since the fragment manager adds the returned view itself.
        ViewDataBinding bind = DataBindingUtil.inflate(inflater, R.layout.fragment_intro, container, false);
        Intrinsics.checkNotNullExpressionValue(bind, "DataBindingUtil.inflate(\u2026_intro, container, false)");
        IntroBindingBase ui = (IntroBindingBase) bind;

        // A missing imageResId key makes Bundle.getInt return 0 rather than throw.
        ui.introImage.setImageResource(requireArguments().getInt("imageResId"));

        TextView textIntro = ui.introText;
        Intrinsics.checkNotNullExpressionValue(textIntro, "textIntro");
        textIntro.setText(requireArguments().getString("text"));
        return ui.getRoot();
    }
}
