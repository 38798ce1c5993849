package m.query.main;

import m.query.utils.ThreadUtils;

/**
 * MQuery stand-in (no registry serves it): the shared utilities, among them the framework's log,
 * which is on until log().enable(false).
 */
public class MQUtility {
    static final MQUtility instance = new MQUtility();

    final MQLog log = new MQLog();
    final MQString str = new MQString();
    final ThreadUtils thread = new ThreadUtils();

    public static MQUtility instance() {
        return instance;
    }

    public MQLog log() {
        return log;
    }

    public MQString str() {
        return str;
    }

    public ThreadUtils thread() {
        return thread;
    }

    public static class MQLog {
        boolean enabled = true;

        public void enable(boolean enabled) {
            this.enabled = enabled;
        }

        public void d(String message) {
            if (enabled) {
                android.util.Log.d("MQuery", message);
            }
        }
    }

    public static class MQString {
        public boolean isNotBlank(String text) {
            return text != null && !text.trim().isEmpty();
        }
    }
}
