/*
 * Collects every call on a dynamic-proxy IGameListener into a list, in call order. await lets
 * tests pump the main looper until an expected answer appears.
 */
package com;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays the Unity scripts' listener: every answer the game gets, as "OnLogin [true, ...]".
 */
public class Answers {
    public final List<String> list = new ArrayList<>();

    public final IGameListener listener = (IGameListener) Proxy.newProxyInstance(
            IGameListener.class.getClassLoader(), new Class<?>[]{IGameListener.class},
            (proxy, method, args) -> {
                // A method called with no arguments gets a null args array, so its entry reads
                // e.g. "init null".
                list.add(method.getName() + " " + Arrays.toString(args));
                return null;
            });

    public String last() {
        // Empty string when nothing has arrived yet.
        return list.isEmpty() ? "" : list.get(list.size() - 1);
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Idling first runs anything posted to the main looper, such as HttpSender's
            // callbacks, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer within 5 s");
            // The short sleep lets background request threads make progress between idles.
            Thread.sleep(10);
        }
    }
}
