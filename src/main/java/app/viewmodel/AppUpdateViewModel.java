package app.viewmodel;

import android.app.Application;
import android.content.Context;

import g.f.a.d.a.i.q_2;

import j.q.u;

import java.util.concurrent.Executor;

public final class AppUpdateViewModel extends j.q.a {

    // Manager for application updates. Use it to get info about app updates progress
    public g.f.a.d.a.a.b appUpdateManager;
    // Contains information about current app update status
    public g.f.a.d.a.a.a updateInfo;
    // Contains current app update progress
    public final u<Integer> installStatus;

    public AppUpdateViewModel(Application application) {
        super(application);
        installStatus = new u<>();
        // Lazily creates the shared app update component
        g.f.a.d.a.a.u updateComponent;
        // Locking on the class means only one thread creates the shared component. Later view
        // models reuse it.
        synchronized (g.f.a.c.r.f.class) {
            if (g.f.a.c.r.f.a_4 == null) {
                Context applicationContext = application.getApplicationContext();
                // Falls back to the Application itself when getApplicationContext returns null.
                g.f.a.d.a.a.g_2 updateModule = new g.f.a.d.a.a.g_2(applicationContext != null
                        ? applicationContext : application);
                g.f.a.c.r.f.V(updateModule, g.f.a.d.a.a.g_2.class);
                g.f.a.c.r.f.a_4 = new g.f.a.d.a.a.u(updateModule);
            }
            updateComponent = g.f.a.c.r.f.a_4;
        }
        appUpdateManager = updateComponent.f.a();
        q_2<g.f.a.d.a.a.a> task = appUpdateManager.a();
        UpdateInfoListener listener = new UpdateInfoListener<>(this);
        Executor executor = g.f.a.d.a.i.d.a;
        // Success and failure listeners use the same executor. Success stores updateInfo and then
        // posts installStatus. Failure only shows a toast.
        task.c(executor, listener);
        task.b(executor, new UpdateErrorListener(this));
    }
}
