// Stand-in for MVVMLight's Messenger: a process-wide message bus. Recipients register actions under a
// token (an Action0 for token-only messages, an Action1 for messages of a class); send() and
// sendNoMsg() run the matching actions synchronously on the calling thread; unregister(recipient)
// drops everything the recipient registered.
package com.kelin.mvvmlight.messenger;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class Messenger {

    private static final Messenger DEFAULT = new Messenger();

    private static final class Registration {
        final Object recipient;
        final Object token;      // null: registered by class only
        final Class<?> type;     // null: token-only action
        final Action0 action0;
        final Action1<Object> action1;

        Registration(Object recipient, Object token, Class<?> type, Action0 action0, Action1<Object> action1) {
            this.recipient = recipient;
            this.token = token;
            this.type = type;
            this.action0 = action0;
            this.action1 = action1;
        }
    }

    private final List<Registration> registrations = new ArrayList<>();

    public static Messenger getDefault() {
        return DEFAULT;
    }

    /** Runs action whenever sendNoMsg(token) is called. */
    public void register(Object recipient, Object token, Action0 action) {
        add(new Registration(recipient, token, null, action, null));
    }

    /** Runs action with each message of tClass sent with send(message, token). */
    @SuppressWarnings("unchecked")
    public <T> void register(Object recipient, Object token, Class<T> tClass, Action1<T> action) {
        add(new Registration(recipient, token, tClass, null, (Action1<Object>) (Action1<?>) action));
    }

    /** Runs action with each message of tClass sent without a token, with send(message). */
    @SuppressWarnings("unchecked")
    public <T> void register(Object recipient, Class<T> tClass, Action1<T> action) {
        add(new Registration(recipient, null, tClass, null, (Action1<Object>) (Action1<?>) action));
    }

    private void add(Registration registration) {
        synchronized (registrations) {
            registrations.add(registration);
        }
    }

    /** Token-only message: runs the Action0s registered under token. */
    public void sendNoMsg(Object token) {
        for (Registration r : snapshot()) {
            if (r.action0 != null && equal(r.token, token)) {
                r.action0.call();
            }
        }
    }

    /** Runs the Action1s registered under token for a class the message is an instance of. */
    public <T> void send(T message, Object token) {
        for (Registration r : snapshot()) {
            if (r.action1 != null && r.token != null && equal(r.token, token) && accepts(r, message)) {
                r.action1.call(message);
            }
        }
    }

    /** Runs the Action1s registered without a token for a class the message is an instance of. */
    public <T> void send(T message) {
        for (Registration r : snapshot()) {
            if (r.action1 != null && r.token == null && accepts(r, message)) {
                r.action1.call(message);
            }
        }
    }

    /** Drops every action the recipient registered. */
    public void unregister(Object recipient) {
        synchronized (registrations) {
            for (int i = registrations.size() - 1; i >= 0; i--) {
                if (registrations.get(i).recipient == recipient) {
                    registrations.remove(i);
                }
            }
        }
    }

    /** Drops the recipient's actions registered under token. */
    public void unregister(Object recipient, Object token) {
        synchronized (registrations) {
            for (int i = registrations.size() - 1; i >= 0; i--) {
                Registration r = registrations.get(i);
                if (r.recipient == recipient && equal(r.token, token)) {
                    registrations.remove(i);
                }
            }
        }
    }

    private List<Registration> snapshot() {
        synchronized (registrations) {
            return new ArrayList<>(registrations);
        }
    }

    private static boolean accepts(Registration r, Object message) {
        return message == null || r.type == null || box(r.type).isInstance(message);
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return type;
    }
}
