package m.query.utils;

import android.os.Handler;
import android.os.Looper;

/** MQuery stand-in (no registry serves it): delayed work on the main looper. */
public class ThreadUtils {

    public interface MQThreadDelayedListener {
        void onFinish();
    }

    public void delayed(long millis, MQThreadDelayedListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(listener::onFinish, millis);
    }
}
