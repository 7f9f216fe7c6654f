/*
 * Checks that DynamicFragmentHelper queues lifecycle calls made before its delegate exists, then
 * replays them once the test hands over the delegate. Here loadDelegate only keeps the listener,
 * so the delegate arrives when the test calls onDelegateCreated. The proxy delegate records each
 * method name it receives.
 */
package com.google.android.gms.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DynamicFragmentHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    /**
     * Stays null until the helper asks for its delegate.
     */
    private DelegateCreatedListener<LifecycleDelegate> loader;

    private final DynamicFragmentHelper<LifecycleDelegate> helper = new DynamicFragmentHelper<LifecycleDelegate>() {
        @Override
        protected void loadDelegate(DelegateCreatedListener<LifecycleDelegate> listener) {
            loader = listener;
        }
    };

    private final LifecycleDelegate delegate = (LifecycleDelegate) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{LifecycleDelegate.class}, (proxy, method, args) -> {
                calls.add(method.getName());
                // onCreateView must return a view, since the helper puts it into its frame; the
                // other methods return null.
                return method.getName().equals("onCreateView") ? new View(context) : null;
            });

    @Test
    public void queuesLifecycleCallsUntilTheDelegateExists() {
        Bundle state = new Bundle();
        state.putString("k", "v");
        helper.onCreate(state);
        FrameLayout frame = (FrameLayout) helper.createView(LayoutInflater.from(context), null, null);
        helper.start();
        helper.resume();
        helper.pause();
        Bundle saved = new Bundle();
        // Before the delegate exists, saveState hands back the bundle given to onCreate, so "v"
        // survives.
        helper.saveState(saved);
        assertEquals("v", saved.getString("k"));

        // Until the delegate arrives, the frame shows a placeholder with a message as its first
        // child and a button as its second.
        LinearLayout unavailable = (LinearLayout) frame.getChildAt(0);
        assertTrue(((TextView) unavailable.getChildAt(0)).getText().toString().contains("Google Play services"));
        assertTrue(unavailable.getChildAt(1) instanceof Button);

        loader.onDelegateCreated(delegate);
        // Only onCreate, onCreateView and onStart are replayed: the queued resume was undone by
        // pause, and saveState is not replayed.
        assertEquals(Arrays.asList("onCreate", "onCreateView", "onStart"), calls);
        // The delegate's view replaces the placeholder, leaving one child.
        assertEquals(1, frame.getChildCount());
        assertTrue(frame.getChildAt(0) != unavailable);
        // Once the delegate exists, calls reach it directly.
        helper.resume();
        helper.destroy();
        assertEquals(Arrays.asList("onCreate", "onCreateView", "onStart", "onResume", "onDestroy"), calls);
    }
}
