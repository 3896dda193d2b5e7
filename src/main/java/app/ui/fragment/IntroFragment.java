package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.alex.photolessons.R;

import app.databinding.IntroBindingBase;

import n.q.b.j_2;

/**
 * Fragment for a single intro page.
 */
public final class IntroFragment extends Fragment {

    /**
     * Fills one page from its arguments: "imageResId" for the image and "text" for the caption. A
     * missing "imageResId" reads as 0; a missing "text" leaves the caption empty.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        j_2.e(inflater, "inflater");

        ViewDataBinding bind = j.k.f.d(inflater, R.layout.fragment_intro, container, false);
        j_2.d(bind, "DataBindingUtil.inflate(\u2026_intro, container, false)");
        IntroBindingBase ui = (IntroBindingBase) bind;

        Bundle arguments = q0();
        ui.introImage.setImageResource(arguments.getInt("imageResId"));

        TextView textIntro = ui.textIntro;
        j_2.d(textIntro, "textIntro");
        textIntro.setText(q0().getString("text"));
        return ui.k;
    }
}
