package app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.alex.photolessons.R;

import app.databinding.ActionButtonsBindingBase;

import j.b.a.m_2;
import j.n.a.q_2;
import j.n.a.z;

import n.q.b.j_2;

/**
 * Offers restart, clear-data and report actions on the runtime-exception screen.
 */
public final class RuntimeErrorFragment extends Fragment implements View.OnClickListener {
    public final Handler handler = new Handler();

    public ActionButtonsBindingBase binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        j_2.e(inflater, "inflater");

        ViewDataBinding bind = j.k.f.d(inflater, R.layout.fragment_handle_runtime_exception,
                container, false);
        j_2.d(bind, "DataBindingUtil.inflate(\u2026eption, container, false)");
        // binding stays null until this point; every later access rechecks it, so use before
        // inflation throws with a clear message.
        binding = (ActionButtonsBindingBase) bind;

        ActionButtonsBindingBase binding = this.binding;
        if (binding == null) throw new NullPointerException("Binding mustn't be null.");

        binding.restartBtn.setOnClickListener(this);
        binding.clearDataBtn.setOnClickListener(this);
        binding.reportBtn.setOnClickListener(this);

        binding = this.binding;
        if (binding == null) throw new NullPointerException("Binding mustn't be null.");

        return binding.k;
    }

    @Override
    public void T() {
        I = true;
        // Passing null removes every callback and message queued on handler, so none runs after
        // this call.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        j_2.e(v, "v");

        int id = v.getId();
        ActionButtonsBindingBase binding = this.binding;
        if (binding == null) throw new NullPointerException("Binding mustn't be null.");

        if (id == binding.restartBtn.getId()) {
            Context requireContext = r0();
            // Assumes the package has a launch activity; getLaunchIntentForPackage returns null
            // when it has none.
            Intent launchIntent = requireContext.getPackageManager().getLaunchIntentForPackage(requireContext.getPackageName());
            // makeRestartActivityTask clears the current task and starts the launch activity as
            // its new root.
            requireContext.startActivity(Intent.makeRestartActivityTask(launchIntent.getComponent()));
            // Ends the process right after the restart is requested, so no in-memory state from
            // the failed run carries over.
            Runtime.getRuntime().exit(0);

        } else {
            binding = this.binding;
            if (binding == null) throw new NullPointerException("Binding mustn't be null.");

            if (id == binding.clearDataBtn.getId()) {
                m_2.i_2.j1(r0());

            } else {
                binding = this.binding;
                if (binding == null) throw new NullPointerException("Binding mustn't be null.");

                // Report is the last id checked; clicks on any other view do nothing.
                if (id == binding.reportBtn.getId()) {
                    j.n.a.e activity = requireActivity();
                    j_2.d(activity, "requireActivity()");
                    q_2 fragmentManager = activity.p();
                    z transaction = new j.n.a.a(fragmentManager);
                    transaction.b(com.alex.apputils.R.id.container, new ReportFragment());
                    transaction.d(null);
                    transaction.e();
                }
            }
        }
    }
}
