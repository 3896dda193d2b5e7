/*
 * Shows three action buttons (restart, clear data and report), all handled by one click listener
 * that tells them apart by view id. Restart relaunches the app's launcher activity in a fresh task
 * and exits the process. Clear data empties the cache through CacheUtils, and report opens a
 * feedback screen on top.
 */
package app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.alex.photolessons.R;

import app.databinding.ActionButtonsBindingBase;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alex.photolessons.util.CacheUtils;

import kotlin.jvm.internal.Intrinsics;

public final class RuntimeErrorFragment extends Fragment implements View.OnClickListener {
    /**
     * Created on the thread that constructs the fragment and bound to its looper; its pending
     * callbacks are dropped in onDestroyView.
     */
    public final Handler handler = new Handler();

    public ActionButtonsBindingBase binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        ViewDataBinding bind = DataBindingUtil.inflate(inflater, R.layout.fragment_handle_runtime_exception,
                container, false);
        Intrinsics.checkNotNullExpressionValue(bind, "DataBindingUtil.inflate(\u2026eption, container, false)");
        binding = (ActionButtonsBindingBase) bind;

        ActionButtonsBindingBase binding = this.binding;
        if (binding == null) throw new NullPointerException("Binding mustn't be null.");

        binding.restartButton.setOnClickListener(this);
        binding.clearDataButton.setOnClickListener(this);
        binding.reportButton.setOnClickListener(this);

        binding = this.binding;
        if (binding == null) throw new NullPointerException("Binding mustn't be null.");

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes every queued callback and message, so none runs after the view is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");

        // The ids are read back from the binding, so they follow whatever ids the layout gives the
        // buttons.
        int id = v.getId();
        ActionButtonsBindingBase binding = this.binding;
        if (binding == null) throw new NullPointerException("Binding mustn't be null.");

        if (id == binding.restartButton.getId()) {
            Context context = requireContext();
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // makeRestartActivityTask clears the task and starts the launch activity as its new
            // root; exiting with status 0 then ends this process, so the relaunch begins in fresh
            // state.
            context.startActivity(Intent.makeRestartActivityTask(launchIntent.getComponent()));
            Runtime.getRuntime().exit(0);

        } else {
            binding = this.binding;
            if (binding == null) throw new NullPointerException("Binding mustn't be null.");

            if (id == binding.clearDataButton.getId()) {
                // Only the cache is cleared; the screen stays open.
                CacheUtils.clearCache(requireContext());

            } else {
                binding = this.binding;
                if (binding == null) throw new NullPointerException("Binding mustn't be null.");

                if (id == binding.reportButton.getId()) {
                    FragmentActivity activity = requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // add keeps this fragment underneath, and the back-stack entry lets Back
                    // remove the feedback screen and return to the buttons.
                    transaction.add(com.alex.apputils.R.id.container, new FeedbackFragment());
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            }
        }
    }
}
