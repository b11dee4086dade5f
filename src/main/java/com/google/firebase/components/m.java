package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Executor;

/**
 * Component container: maps every interface a component provides to one lazy provider, and checks
 * required dependencies once at construction.
 */
public final class m extends i {
    private final o c;
    private final List<a_2<?>> a;
    private final Map<Class<?>, q<?>> b;

    public m(Executor executor, Iterable<d> registrars, a_2<?>... additionalComponents) {
        super();
        b = new HashMap();
        c = new o(executor);
        List<a_2<?>> componentsWithMetadata = new ArrayList();
        // The event bus is registered first as a component itself, so other components can depend
        // on its publisher and subscriber interfaces.
        componentsWithMetadata.add(a_2.a(c, o.class, com.google.firebase.b.d.class, com.google.firebase.b.c_2.class));
        for (d registrar : registrars) {
            componentsWithMetadata.addAll(registrar.getComponents());
        }
        Collections.addAll(componentsWithMetadata, additionalComponents);
        // Components are reordered by a_2$1.b before registration; the resulting list is frozen so
        // later iteration in a(boolean) sees the same order.
        a = Collections.unmodifiableList(a_2$1.b(componentsWithMetadata));
        Iterator iter = a.iterator();
        while (iter.hasNext()) {
            a((a_2) iter.next());
        }
        // Runs after every component is registered, so a dependency on a later-listed component is
        // still found.
        a();
    }

    @Override
    public final <T> com.google.firebase.c.a_2<T> b(Class<T> componentClass) {
        Preconditions.checkNotNull(componentClass, "Null interface requested.");
        // Returns null when no component provides the requested class.
        return (com.google.firebase.c.a_2) b.get(componentClass);
    }

    /**
     * Eagerly initializes components whose c is 1, plus those whose c is 2 when this is the
     * default app, then replays events queued before this point.
     */
    public final void a(boolean isDefaultApp) {
        Iterator iter = a.iterator();
        while (iter.hasNext()) {
            a_2<?> component = (a_2) iter.next();
            if (component.c == 1 || (component.c == 2 && isDefaultApp)) {
                // Only the first provided interface is requested; all interfaces share one
                // provider, so that is enough to build the instance.
                super.a((Class) component.a.iterator().next());
            }
        }
        o eventBus = c;
        Queue queue = null;
        synchronized (eventBus) {
            if (eventBus.a != null) {
                queue = eventBus.a;
                // Setting the queue to null marks the bus as live; from here on, publishing
                // delivers directly instead of queueing.
                eventBus.a = null;
            }
        }
        if (queue != null) {
            Iterator it = queue.iterator();
            while (it.hasNext()) {
                com.google.firebase.b.a_2 event = (com.google.firebase.b.a_2) it.next();
                Preconditions.checkNotNull(event);
                synchronized (eventBus) {
                    // If the queue was restored meanwhile, the event is queued again instead of
                    // being delivered now.
                    if (eventBus.a != null) {
                        eventBus.a.add(event);
                        continue;
                    }
                }
                Iterator iter2 = eventBus.a(event).iterator();
                while (iter2.hasNext()) {
                    Map.Entry<com.google.firebase.b.b_2<Object>, Executor> entry = (Map.Entry) iter2.next();
                    ((Executor) entry.getValue()).execute(p.a(entry, event));
                }
            }
        }
    }

    private <T> void a(a_2<T> component) {
        // One provider per component, shared by all its interfaces; a later component providing
        // the same interface replaces the earlier mapping.
        q lazyProvider = new q(component.d, new s(component, this));
        Iterator iter = component.a.iterator();
        while (iter.hasNext()) {
            b.put((Class) iter.next(), lazyProvider);
        }
    }

    private void a() {
        Iterator iter = a.iterator();
        while (iter.hasNext()) {
            a_2<?> component = (a_2) iter.next();
            Iterator iter2 = component.b.iterator();
            while (iter2.hasNext()) {
                e dependency = (e) iter2.next();
                // Only dependencies whose b is 1 must be present; others may be absent. Throws h
                // naming the component and the missing class.
                if (dependency.b == 1 && !b.containsKey(dependency.a)) {
                    throw new h(String.format("Unsatisfied dependency for component %s: %s", new Object[]{component, dependency.a}));
                }
            }
        }
    }
}
