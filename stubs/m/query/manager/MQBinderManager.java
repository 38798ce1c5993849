package m.query.manager;

import android.app.Activity;

import m.query.main.MQManager;

/**
 * MQuery stand-in (no registry serves it): fills a page's @MQBindElement fields through its
 * $MQBinder class, and clears them again.
 */
public class MQBinderManager {

    public interface MQBinder<T> {
        void bind(MQManager $, MQBinderSource source, Object activity, T target);

        void unBind(T target);
    }

    public static class MQBinderSource {
        public Object findView(MQManager $, Object activity, int id) {
            return $.element(((Activity) activity).findViewById(id));
        }
    }

    @SuppressWarnings("unchecked")
    static MQBinder<Object> binder(Object target) {
        try {
            return (MQBinder<Object>) Class.forName(target.getClass().getName() + "$MQBinder").getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static void bind(MQManager $, Object target) {
        MQBinder<Object> binder = binder(target);
        if (binder != null) {
            binder.bind($, new MQBinderSource(), target, target);
        }
    }

    public static void unBind(Object target) {
        MQBinder<Object> binder = binder(target);
        if (binder != null) {
            binder.unBind(target);
        }
    }
}
