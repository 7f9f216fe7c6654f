/*
 * Forwards fragment lifecycle calls to a delegate that a subclass creates, possibly later, through
 * loadDelegate. Until the delegate exists, forward calls (inflate, create, create view, start,
 * resume) are queued as actions tagged with increasing state numbers, and each one asks
 * loadDelegate again. Backward calls (stop, pause, destroy view, destroy) instead drop queued
 * actions at or past their state. When the listener delivers the delegate, the queue is replayed
 * in order and the merged saved bundle is discarded.
 */
package com.google.android.gms.dynamic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.d_2;
import com.google.android.gms.common.internal.q_2;
import com.google.android.gms.common.k_2;

import java.util.Iterator;
import java.util.LinkedList;

public abstract class DynamicFragmentHelper<T extends LifecycleDelegate> {
    /**
     * Null until the listener delivers it; most public methods branch on this field to either call
     * through or fall back to the queue.
     */
    private T delegate;
    /**
     * Stores the delegate, replays every queued action in insertion order, then empties the queue
     * and clears savedState, because saveState now asks the delegate instead.
     */
    private final DelegateCreatedListener<T> delegateCreatedListener = new DelegateCreatedListener<T>() {
        @Override
        public void onDelegateCreated(T delegate) {
            DynamicFragmentHelper.this.delegate = delegate;
            Iterator it = DynamicFragmentHelper.this.pendingActions.iterator();
            while (it.hasNext()) {
                ((PendingAction) it.next()).runWith(DynamicFragmentHelper.this.delegate);
            }
            DynamicFragmentHelper.this.pendingActions.clear();
            DynamicFragmentHelper.this.savedState = null;
        }
    };
    private LinkedList<PendingAction> pendingActions;
    /**
     * Merged copy of every bundle passed to queued calls; saveState hands it out while no delegate
     * exists, so those values survive a save.
     */
    private Bundle savedState;

    /**
     * getState gives the lifecycle step an action belongs to: 0 inflate, 1 create, 2 create view,
     * 4 start, 5 resume; discardPendingActions relies on this ordering.
     */
    private interface PendingAction {
        void runWith(LifecycleDelegate lifecycleDelegate);

        int getState();
    }

    /**
     * Runs the action at once if the delegate exists. Otherwise it queues the action, merges the
     * bundle into savedState, and asks the subclass to load the delegate. The first bundle is
     * cloned so that later putAll calls do not change the caller's bundle.
     */
    private void dispatchOrQueue(Bundle bundle, PendingAction pendingAction) {
        if (this.delegate != null) {
            pendingAction.runWith(this.delegate);
            return;
        }
        if (this.pendingActions == null) {
            this.pendingActions = new LinkedList<>();
        }
        this.pendingActions.add(pendingAction);
        if (bundle != null) {
            if (this.savedState == null) {
                this.savedState = (Bundle) bundle.clone();
            } else {
                this.savedState.putAll(bundle);
            }
        }
        // Runs for every queued action, so a subclass may get several load requests before its
        // delegate arrives.
        loadDelegate(this.delegateCreatedListener);
    }

    /**
     * Builds a fallback UI in the container: a vertical LinearLayout holding a wrap-content text
     * view with string a, plus a button labelled f2 only when f2 is non-null. Clicking the button
     * passes d_2.x(f) to startActivity.
     */
    public static void createUnavailableView(final FrameLayout frameLayout) {
        final Context context = frameLayout.getContext();
        final int f = d_2.f(context);
        String a = q_2.a(context, f, k_2.q(context));
        String f2 = q_2.f(context, f);
        LinearLayout linearLayout = new LinearLayout(frameLayout.getContext());
        linearLayout.setOrientation(1);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        frameLayout.addView(linearLayout);
        TextView textView = new TextView(frameLayout.getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        textView.setText(a);
        linearLayout.addView(textView);
        if (f2 != null) {
            Button button = new Button(context);
            button.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            button.setText(f2);
            linearLayout.addView(button);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(d_2.x(f));
                }
            });
        }
    }

    // Drops queued actions from the end whose lifecycle state is at or beyond the given one.
    private void discardPendingActions(int i) {
        // Example: with queue [inflate 0, create 1, createView 2, start 4], stop passes 4 and
        // removes only start; destroy then passes 1 and removes createView and create, leaving
        // inflate.
        while (!this.pendingActions.isEmpty() && ((PendingAction) this.pendingActions.getLast()).getState() >= i) {
            this.pendingActions.removeLast();
        }
    }

    public void onCreate(final Bundle bundle) {
        dispatchOrQueue(bundle, new PendingAction() {
            @Override
            public void runWith(LifecycleDelegate lifecycleDelegate) {
                DynamicFragmentHelper.this.delegate.onCreate(bundle);
            }

            @Override
            public int getState() {
                return 1;
            }
        });
    }

    /**
     * Returns a new FrameLayout at once; the delegate's view is placed inside it now or, if the
     * call is queued, when the delegate arrives.
     */
    public View createView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final FrameLayout frameLayout = new FrameLayout(layoutInflater.getContext());
        dispatchOrQueue(bundle, new PendingAction() {
            @Override
            public void runWith(LifecycleDelegate lifecycleDelegate) {
                // Clears any fallback views added by showUnavailableView before inserting the
                // delegate's view.
                frameLayout.removeAllViews();
                frameLayout.addView(DynamicFragmentHelper.this.delegate.onCreateView(layoutInflater, viewGroup, bundle));
            }

            @Override
            public int getState() {
                return 2;
            }
        });
        // Checked after dispatchOrQueue: if loadDelegate delivered the delegate synchronously, the
        // action has already run and no fallback is shown.
        if (this.delegate == null) {
            showUnavailableView(frameLayout);
        }
        return frameLayout;
    }

    public void destroy() {
        if (this.delegate != null) {
            this.delegate.onDestroy();
        } else {
            discardPendingActions(1);
        }
    }

    public void destroyView() {
        if (this.delegate != null) {
            this.delegate.onDestroyView();
        } else {
            discardPendingActions(2);
        }
    }

    public T getDelegate() {
        return this.delegate;
    }

    public void inflate(final Activity activity, final Bundle bundle, final Bundle bundle2) {
        dispatchOrQueue(bundle2, new PendingAction() {
            @Override
            public void runWith(LifecycleDelegate lifecycleDelegate) {
                DynamicFragmentHelper.this.delegate.onInflate(activity, bundle, bundle2);
            }

            @Override
            public int getState() {
                return 0;
            }
        });
    }

    /**
     * Without a delegate the call is dropped, not queued.
     */
    public void lowMemory() {
        if (this.delegate != null) {
            this.delegate.onLowMemory();
        }
    }

    protected abstract void loadDelegate(DelegateCreatedListener<T> delegateCreatedListener);

    /**
     * Without a delegate, removes a queued resume (state 5) so it is not replayed.
     */
    public void pause() {
        if (this.delegate != null) {
            this.delegate.onPause();
        } else {
            discardPendingActions(5);
        }
    }

    public void resume() {
        dispatchOrQueue(null, new PendingAction() {
            @Override
            public void runWith(LifecycleDelegate lifecycleDelegate) {
                DynamicFragmentHelper.this.delegate.onResume();
            }

            @Override
            public int getState() {
                return 5;
            }
        });
    }

    /**
     * Without a delegate, copies the bundles merged so far into the outgoing bundle; if none were
     * received, the bundle is left unchanged.
     */
    public void saveState(Bundle bundle) {
        if (this.delegate != null) {
            this.delegate.onSaveInstanceState(bundle);
        } else if (this.savedState != null) {
            bundle.putAll(this.savedState);
        }
    }

    /**
     * Subclasses can override this to show a different placeholder; by default it builds the
     * createUnavailableView layout.
     */
    protected void showUnavailableView(FrameLayout frameLayout) {
        createUnavailableView(frameLayout);
    }

    public void start() {
        dispatchOrQueue(null, new PendingAction() {
            @Override
            public void runWith(LifecycleDelegate lifecycleDelegate) {
                DynamicFragmentHelper.this.delegate.onStart();
            }

            @Override
            public int getState() {
                return 4;
            }
        });
    }

    public void stop() {
        if (this.delegate != null) {
            this.delegate.onStop();
        } else {
            discardPendingActions(4);
        }
    }
}
