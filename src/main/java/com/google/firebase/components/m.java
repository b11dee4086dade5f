/*
 * Builds a dependency container from registrar-supplied and extra components, plus an event bus
 * registered under its own class and under the Subscriber and Publisher interfaces. The
 * constructor sorts the components, maps every provided interface to one Lazy per component, then
 * checks required dependencies, and getProvider looks providers up by interface.
 * initializeEagerComponents runs after construction: it forces eager components through get, then
 * drains the bus's startup queue so events published before that point reach their handlers.
 */
package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;
import com.google.firebase.inject.Provider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Executor;

public final class m extends ComponentContainer {
    /**
     * Also registered as a component, so providers maps o, Subscriber and Publisher to it.
     */
    private final o eventBus;
    private final List<Component<?>> components;
    /**
     * Keyed by provided interface; a component providing several interfaces has all its keys
     * pointing at the same Lazy.
     */
    private final Map<Class<?>, Lazy<?>> providers;

    public m(Executor executor, Iterable<ComponentRegistrar> registrars, Component<?>... additionalComponents) {
        providers = new HashMap<>();
        eventBus = new o(executor);
        List<Component<?>> componentsWithMetadata = new ArrayList<>();
        // Added ahead of every registrar component, so the bus is in providers even when no
        // registrar supplies anything.
        componentsWithMetadata.add(Component.of(eventBus, o.class, Subscriber.class, Publisher.class));
        for (ComponentRegistrar registrar : registrars) {
            componentsWithMetadata.addAll(registrar.getComponents());
        }
        Collections.addAll(componentsWithMetadata, additionalComponents);
        // Components are reordered by CycleDetector.sort before registration; the resulting list is
        // frozen so later iteration in initializeEagerComponents sees the same order.
        components = Collections.unmodifiableList(CycleDetector.sort(componentsWithMetadata));
        // register uses put, so when two components provide the same interface the one later in
        // the sorted order replaces the earlier one.
        for (Component<?> component : components) {
            register(component);
        }
        // Runs only after all registrations, so a dependency is found whatever its position in the
        // sorted list.
        validateDependencies();
    }

    @Override
    public final <T> Provider<T> getProvider(Class<T> componentClass) {
        // A null class fails here with this message instead of reaching the map lookup.
        Preconditions.checkNotNull(componentClass, "Null interface requested.");
        // Returns null for an interface that no registered component provides.
        return (Provider<T>) providers.get(componentClass);
    }

    /**
     * Eagerly initializes components whose instantiation is 1, plus those whose instantiation is 2
     * when this is the default app, then replays events queued before this point.
     */
    public final void initializeEagerComponents(boolean isDefaultApp) {
        for (Component<?> component : components) {
            // Requesting the first provided interface is enough, since register mapped every
            // interface of the component to the same Lazy.
            if (component.instantiation == 1 || (component.instantiation == 2 && isDefaultApp)) {
                get(component.providedInterfaces.iterator().next());
            }
        }
        Queue<Event<?>> queue = null;
        // The queue is taken and the field nulled under the bus lock, so publish calls from here
        // on dispatch directly instead of queueing.
        synchronized (eventBus) {
            if (eventBus.pendingEvents != null) {
                queue = eventBus.pendingEvents;
                eventBus.pendingEvents = null;
            }
        }
        // Replay runs outside the lock, so handlers are submitted to their executors without
        // holding the bus.
        if (queue != null) {
            for (Event<?> event : queue) {
                Preconditions.checkNotNull(event);
                synchronized (eventBus) {
                    if (eventBus.pendingEvents != null) {
                        eventBus.pendingEvents.add(event);
                        continue;
                    }
                }
                // Each handler runs on the executor it was subscribed with, wrapped in p so the
                // handler receives this event.
                for (Map.Entry<EventHandler<Object>, Executor> entry : eventBus.getHandlers(event)) {
                    entry.getValue().execute(p.of(entry, event));
                }
            }
        }
    }

    private <T> void register(Component<T> component) {
        Lazy<T> lazyProvider = new Lazy<>(component.factory, new RestrictedComponentContainer(component, this));
        for (Class<?> iface : component.providedInterfaces) {
            providers.put(iface, lazyProvider);
        }
    }

    /**
     * Throws on the first missing required dependency during construction, so the constructor does
     * not return a container with such gaps.
     */
    private void validateDependencies() {
        for (Component<?> component : components) {
            for (Dependency dependency : component.dependencies) {
                // Only dependencies whose type is 1 must be present; others may be absent. Throws
                // DependencyException naming the component and the missing class.
                if (dependency.type == 1 && !providers.containsKey(dependency.anInterface)) {
                    throw new DependencyException(String.format("Unsatisfied dependency for component %s: %s", component, dependency.anInterface));
                }
            }
        }
    }
}
