/*
 * Tests the component container classes. The tests check resolution through a registrar, with one
 * instance per component and null for unprovided classes; eager start by flag; failures on a
 * missing required dependency or a cycle; refusal of undeclared requests; and events held until
 * initializeEagerComponents and then delivered only to handlers still subscribed. The
 * Runnable::run argument runs any task at once on the calling thread, so each assertion sees the
 * effects of the preceding call.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class ContainerTest {
    interface Engine {
    }

    /**
     * Implementing two interfaces lets one component be reached through both Engine and Runnable.
     */
    static final class Motor implements Engine, Runnable {
        public void run() {
        }
    }

    static final class Car {
        final Engine engine;

        Car(Engine engine) {
            this.engine = engine;
        }
    }

    /**
     * Records which factories ran, and in what order.
     */
    private final List<String> built = new ArrayList<>();

    /**
     * Builds a component that provides exactly one interface.
     */
    private <T> Component<T> component(Class<?> iface, int eager, Dependency[] dependencies, ComponentFactory<T> factory) {
        return new Component<>(Arrays.<Class<?>>asList(iface), Arrays.asList(dependencies), eager, factory);
    }

    @Test
    public void resolvesThroughRegistrarWithOneInstancePerComponent() {
        Component<Motor> motor = new Component<>(
                Arrays.<Class<?>>asList(Engine.class, Runnable.class), Collections.<Dependency>emptyList(), 0, c -> new Motor());
        // The dependent component is listed first; the container orders it after its dependency.
        ComponentRegistrar registrar = () -> Arrays.asList(component(Car.class, 0, new Dependency[]{new Dependency(Engine.class, 1)}, c -> new Car(c.get(Engine.class))), motor);
        m container = new m(Runnable::run, Collections.singletonList(registrar));

        Car car = container.get(Car.class);
        // Both interfaces yield the very Motor that Car received, so a component with two
        // interfaces still has one instance.
        assertSame(container.get(Engine.class), car.engine);
        assertSame(container.get(Runnable.class), car.engine);
        // A second request returns the same Car and does not call its factory again.
        assertSame(car, container.get(Car.class));
        assertNull(container.get(String.class));
    }

    @Test
    public void startsEagerComponentsByTheirFlag() {
        // The flags are 0 for lazy, 1 for always eager and 2 for eager only in the default app.
        m container = new m(Runnable::run, Collections.<ComponentRegistrar>emptyList(),
                component(Engine.class, 0, new Dependency[0], c -> built.add("lazy")),
                component(Runnable.class, 1, new Dependency[0], c -> built.add("always")),
                component(Car.class, 2, new Dependency[0], c -> built.add("default app")));
        container.initializeEagerComponents(false);
        assertEquals(Collections.singletonList("always"), built);
        // The second call adds only the default-app component; "always" is not built again.
        container.initializeEagerComponents(true);
        assertEquals(Arrays.asList("always", "default app"), built);
    }

    @Test
    public void checksDependencies() {
        try {
            // Car requires Engine, which nothing provides; the exception message must name the
            // missing class.
            new m(Runnable::run, Collections.<ComponentRegistrar>emptyList(), component(Car.class, 0, new Dependency[]{new Dependency(Engine.class, 1)}, c -> null));
            fail();
        } catch (DependencyException expected) {
            assertTrue(expected.getMessage().contains(Engine.class.getName()));
        }
        // An optional dependency may be missing.
        new m(Runnable::run, Collections.<ComponentRegistrar>emptyList(), component(Car.class, 0, new Dependency[]{new Dependency(Engine.class, 0)}, c -> null));
        try {
            // Car and Engine each require the other, forming a cycle.
            new m(Runnable::run, Collections.<ComponentRegistrar>emptyList(),
                    component(Car.class, 0, new Dependency[]{new Dependency(Engine.class, 1)}, c -> null),
                    component(Engine.class, 0, new Dependency[]{new Dependency(Car.class, 1)}, c -> null));
            fail();
        } catch (DependencyException expected) {
            assertTrue(expected.getMessage().contains("cycle"));
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void restrictedContainerRefusesUndeclaredClass() {
        // Car's factory asks for Engine without declaring it, and the expected exception matches
        // RestrictedComponentContainer's refusal of an undeclared class.
        m container = new m(Runnable::run, Collections.<ComponentRegistrar>emptyList(),
                component(Engine.class, 0, new Dependency[0], c -> new Motor()),
                component(Car.class, 0, new Dependency[0], c -> new Car(c.get(Engine.class))));
        container.get(Car.class);
    }

    @Test
    public void deliversEventsOnceLiveAndOnlyToSubscribers() {
        // No registrars are passed, yet the test expects Publisher and Subscriber to be available.
        m container = new m(Runnable::run, Collections.<ComponentRegistrar>emptyList());
        Publisher publisher = container.get(Publisher.class);
        Subscriber subscriber = container.get(Subscriber.class);
        List<Object> received = new ArrayList<>();
        EventHandler<String> handler = event -> received.add(event.payload);
        EventHandler<String> unsubscribed = event -> received.add("unsubscribed " + event.payload);
        subscriber.subscribe(String.class, handler);
        subscriber.subscribe(String.class, unsubscribed);
        // The removed handler must never show up in received.
        subscriber.unsubscribe(String.class, unsubscribed);

        // Published before initializeEagerComponents, so it is held and received stays empty.
        publisher.publish(new Event<>(String.class, "early"));
        assertTrue(received.isEmpty());
        container.initializeEagerComponents(true);
        assertEquals(Collections.singletonList("early"), received);
        // Once live, an event reaches its handler during publish itself.
        publisher.publish(new Event<>(String.class, "late"));
        assertEquals(Arrays.asList("early", "late"), received);
    }
}
