/*
 * Shows a sample HTML text with clickable links and hosts a TextSettingsFragment child in the same
 * layout. Other code uses the public setters to change that text's size, typeface and side
 * padding. The binding field is set only in onCreateView, so each setter throws
 * UninitializedPropertyAccessException if called before the view exists. On recreation the child
 * is not added again, and the host's swipe-to-refresh is disabled instead. The home menu item
 * navigates up through the activity's NavController.
 */
package com.alex.photolessons.ui.fragment.preference;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alex.photolessons.R;
import com.alex.photolessons.ui.activity.MainActivity;

import app.databinding.MainScreenBinding;
import app.databinding.TextPreferenceBindingBase;
import app.preference.listener.TextSettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceTextContainerFragment extends Fragment {
    /**
     * Null until onCreateView; every reader checks it and throws if it is still null.
     */
    public TextPreferenceBindingBase fragmentPreferenceTextBinding;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        // This key is not read in this class; onCreateView only checks whether the restored bundle
        // is non-null.
        outState.putBoolean("restored_state", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        /* включение меню опций фрагмента */
        if (!hasOptionsMenu()) {
            // Needed so onOptionsItemSelected receives the home (up) button clicks.
            setHasOptionsMenu(true);
        }

        // attachToRoot is false because the fragment framework attaches the returned root itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_preference_text, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(…e_text, container, false)");
        // Throws ClassCastException if the layout's generated binding is not a
        // TextPreferenceBindingBase.
        TextPreferenceBindingBase castedBinding = (TextPreferenceBindingBase) binding;
        this.fragmentPreferenceTextBinding = castedBinding;
        TextView textView = castedBinding.textView;
        /* установка скроллинга */
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        final String text = getString(R.string.sample_text);
        // API 24+ needs the flags overload; FROM_HTML_MODE_LEGACY keeps the older parsing, with
        // block elements separated by blank lines.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(text));
        }
        // Only on first creation: after recreation the child manager restores TextSettingsFragment
        // itself, and adding it here would put a second copy in the container.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.text_preference_container, new TextSettingsFragment());
            // commit is asynchronous, so the child is not attached yet when onCreateView returns.
            transaction.commit();
        } else {
            // Swipe-to-refresh is disabled only on this restore path; on first creation this
            // method leaves it unchanged.
            MainScreenBinding mainScreenBinding = ((MainActivity) requireActivity()).binding;
            if (mainScreenBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                // throw null raises a NullPointerException if throwUninitializedPropertyAccessException returns normally.
                throw null;
            }

            SwipeRefreshLayout swipeRefreshLayout = mainScreenBinding.swipeRefreshLayout;
            Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "(requireActivity() as Ma…inding.swipeRefreshLayout");
            swipeRefreshLayout.setEnabled(false);
        }

        // Already set above, so this check only passes on to getRoot.
        TextPreferenceBindingBase textBinding = this.fragmentPreferenceTextBinding;
        if (textBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentPreferenceTextBinding");
            throw null;
        }
        View root = textBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "fragmentPreferenceTextBinding.root");
        return root;
    }

    /**
     * Устанавливает размер текста
     *
     * @param size размер шрифта
     */
    public final void setTextSize(float size) {
        TextPreferenceBindingBase textBinding = this.fragmentPreferenceTextBinding;
        if (textBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentPreferenceTextBinding");
            throw null;
        }
        TextView textView = textBinding.textView;
        Intrinsics.checkNotNullExpressionValue(textView, "fragmentPreferenceTextBinding.textView");
        // The single-argument setTextSize takes scaled pixels (sp), so 18 gives 18 sp.
        textView.setTextSize(size);
    }

    /**
     * @param typeface - тип шрифта
     */
    public final void setTypeface(Typeface typeface) {
        // A null typeface is rejected with an exception before the binding is touched.
        Intrinsics.checkNotNullParameter(typeface, "typeface");
        TextPreferenceBindingBase textBinding = this.fragmentPreferenceTextBinding;
        if (textBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentPreferenceTextBinding");
            throw null;
        }
        TextView textView = textBinding.textView;
        Intrinsics.checkNotNullExpressionValue(textView, "fragmentPreferenceTextBinding.textView");
        textView.setTypeface(typeface);
    }

    public final void setTextPadding(int paddingInPixels) {
        TextPreferenceBindingBase textBinding = this.fragmentPreferenceTextBinding;
        if (textBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentPreferenceTextBinding");
            throw null;
        }
        TextView textView = textBinding.textView;
        // Sets left and right to the same pixel value and keeps top and bottom; for example, 16
        // gives 16 px on each side.
        textView.setPadding(paddingInPixels, textView.getPaddingTop(), paddingInPixels, textView.getPaddingBottom());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Returns false for any other item, so other menu handlers can still process it.
        if (item.getItemId() == android.R.id.home) {
            MainActivity activity = (MainActivity) requireActivity();
            activity.getNavController().navigateUp();
            return true;
        }

        return false;
    }
}
