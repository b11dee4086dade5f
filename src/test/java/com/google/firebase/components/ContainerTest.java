package com.google.firebase.components;

import com.google.firebase.b.a_2;
import com.google.firebase.b.b_2;
import com.google.firebase.b.c_2;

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

    private final List<String> built = new ArrayList<>();

    private <T> com.google.firebase.components.a_2<T> component(Class<?> iface, int eager, e[] dependencies, g<T> factory) {
        return new com.google.firebase.components.a_2<>(Arrays.<Class<?>>asList(iface), Arrays.asList(dependencies), eager, factory);
    }

    @Test
    public void resolvesThroughRegistrarWithOneInstancePerComponent() {
        com.google.firebase.components.a_2<Motor> motor = new com.google.firebase.components.a_2<>(
                Arrays.<Class<?>>asList(Engine.class, Runnable.class), Collections.<e>emptyList(), 0, c -> new Motor());
        // The dependent component is listed first; the container orders it after its dependency.
        d registrar = () -> Arrays.asList(component(Car.class, 0, new e[]{new e(Engine.class, 1)}, c -> new Car(c.a(Engine.class))), motor);
        m container = new m(Runnable::run, Collections.singletonList(registrar));

        Car car = container.a(Car.class);
        assertSame(container.a(Engine.class), car.engine);
        assertSame(container.a(Runnable.class), car.engine);
        assertSame(car, container.a(Car.class));
        assertNull(container.a(String.class));
    }

    @Test
    public void startsEagerComponentsByTheirFlag() {
        m container = new m(Runnable::run, Collections.<d>emptyList(),
                component(Engine.class, 0, new e[0], c -> built.add("lazy")),
                component(Runnable.class, 1, new e[0], c -> built.add("always")),
                component(Car.class, 2, new e[0], c -> built.add("default app")));
        container.a(false);
        assertEquals(Collections.singletonList("always"), built);
        container.a(true);
        assertEquals(Arrays.asList("always", "default app"), built);
    }

    @Test
    public void checksDependencies() {
        try {
            new m(Runnable::run, Collections.<d>emptyList(), component(Car.class, 0, new e[]{new e(Engine.class, 1)}, c -> null));
            fail();
        } catch (h expected) {
            assertTrue(expected.getMessage().contains(Engine.class.getName()));
        }
        // An optional dependency may be missing.
        new m(Runnable::run, Collections.<d>emptyList(), component(Car.class, 0, new e[]{new e(Engine.class, 0)}, c -> null));
        try {
            new m(Runnable::run, Collections.<d>emptyList(),
                    component(Car.class, 0, new e[]{new e(Engine.class, 1)}, c -> null),
                    component(Engine.class, 0, new e[]{new e(Car.class, 1)}, c -> null));
            fail();
        } catch (h expected) {
            assertTrue(expected.getMessage().contains("cycle"));
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void restrictedContainerRefusesUndeclaredClass() {
        m container = new m(Runnable::run, Collections.<d>emptyList(),
                component(Engine.class, 0, new e[0], c -> new Motor()),
                component(Car.class, 0, new e[0], c -> new Car(c.a(Engine.class))));
        container.a(Car.class);
    }

    @Test
    public void deliversEventsOnceLiveAndOnlyToSubscribers() {
        m container = new m(Runnable::run, Collections.<d>emptyList());
        c_2 publisher = container.a(c_2.class);
        com.google.firebase.b.d subscriber = container.a(com.google.firebase.b.d.class);
        List<Object> received = new ArrayList<>();
        b_2<String> handler = event -> received.add(event.b);
        b_2<String> unsubscribed = event -> received.add("unsubscribed " + event.b);
        subscriber.a(String.class, handler);
        subscriber.a(String.class, unsubscribed);
        subscriber.b(String.class, unsubscribed);

        publisher.b(new a_2<>(String.class, "early"));
        assertTrue(received.isEmpty());
        container.a(true);
        assertEquals(Collections.singletonList("early"), received);
        publisher.b(new a_2<>(String.class, "late"));
        assertEquals(Arrays.asList("early", "late"), received);
    }
}
