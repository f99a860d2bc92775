// Stand-in for AndroidX's process lifecycle owner (androidx.lifecycle.ProcessLifecycleOwner; `y` the owner, `v` its lifecycle).
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.Method;

public final class ProcessLifecycleOwner {
    public static final ProcessLifecycleOwner y = new ProcessLifecycleOwner();
    public final Events v = new Events();

    public static final class Events {
        /** Calls the observer's ON_START methods each time the app goes from no started activity to one. */
        public void addObserver(LifecycleObserver observer) {
            // Only public no-argument ON_START methods are called here. AndroidX also delivers
            // ON_CREATE, ON_RESUME, ON_PAUSE, ON_STOP and ON_DESTROY, and brings an observer added
            // later up to the current state at once.
            ActivityThread.currentApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                int started;

                @Override
                public void onActivityStarted(Activity activity) {
                    if (started++ == 0) {
                        for (Method m : observer.getClass().getMethods()) {
                            OnLifecycleEvent event = m.getAnnotation(OnLifecycleEvent.class);
                            if (event != null && event.value() == Lifecycle.Event.ON_START) {
                                try {
                                    m.invoke(observer);
                                } catch (ReflectiveOperationException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    started--;
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle state) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle state) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }
}
