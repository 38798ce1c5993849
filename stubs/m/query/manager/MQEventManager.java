package m.query.manager;

import java.util.ArrayList;
import java.util.List;

import m.query.main.MQManager;

/**
 * MQuery stand-in (no registry serves it): events that any page raises by name reach every live
 * page that set a listener for that name.
 */
public class MQEventManager {
    static final List<Registration> registrations = new ArrayList<>();

    public interface MQEventListener {
        void onEvent(MQEventOption option);
    }

    public static class MQEventOption {
        public final String name;

        MQEventOption(String name) {
            this.name = name;
        }
    }

    static class Registration {
        final MQManager manager;
        final String name;
        final MQEventListener listener;

        Registration(MQManager manager, String name, MQEventListener listener) {
            this.manager = manager;
            this.name = name;
            this.listener = listener;
        }
    }

    public static void register(MQManager manager, String name, MQEventListener listener) {
        registrations.removeIf(r -> r.manager.getActivity().isDestroyed());
        registrations.add(new Registration(manager, name, listener));
    }

    public static void raise(String name) {
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registration.name.equals(name) && !registration.manager.getActivity().isDestroyed()) {
                registration.listener.onEvent(new MQEventOption(name));
            }
        }
    }
}
