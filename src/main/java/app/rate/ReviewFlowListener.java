package app.rate;

import app.network2.Prefs;

import g.f.a.d.a.i.q_2;

public final class ReviewFlowListener<ResultT> implements g.f.a.d.a.i.a<Void> {

    public static final ReviewFlowListener INSTANCE = new ReviewFlowListener<>();

    @Override
    public final void a(q_2<Void> task) {
        // Clears the flag whatever the task's outcome. The task is not inspected.
        Prefs.putBoolean("show_rate_dlg", false);
    }
}
