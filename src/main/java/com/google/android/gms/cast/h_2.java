package com.google.android.gms.cast;

import android.annotation.SuppressLint;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Implementation of the {@link com.google.android.gms.cast.a_2.f_2} interface.
 */

@SuppressLint("MissingRemoteException")
public class h_2 implements com.google.android.gms.cast.a_2.f_2 {
    public static final String h = com.google.android.gms.cast.internal.l_2.z;

    public static final int i = 0;

    public static final int j = 1;

    public static final int k = 2;

    public static final int l = 0;
    public static final int m = 2100;
    public static final int n = 2101;
    public static final int o = 2102;
    public static final int p = 2103;


    private z_2 d;
    private a0_2 e;
    private y_2 f;
    private b0_2 g;
    private final Object a = new Object();
    private final com.google.android.gms.cast.internal.l_2 b;
    private final c0_2 c;

    /**
     * Setup the client.
     */
    public h_2() {
        this(new com.google.android.gms.cast.internal.l_2(null));
    }

    h_2(com.google.android.gms.cast.internal.l_2 channel) {
        this.b = channel;
        channel.G(new com.google.android.gms.cast.internal.l_2.a_2() {
            @Override
            public void a() {
                h_2.this.m();
            }

            @Override
            public void b() {
                h_2.this.l();
            }

            @Override
            public void onMetadataUpdated() {
                h_2.this.k();
            }

            @Override
            public void onStatusUpdated() {
                h_2.this.n();
            }
        });

        c = new c0_2();
        channel.c(c);

    }

    /**
     * Reorder of items.
     *
     * @param itemId   The id of the item to move.
     * @param newIndex The new index for the item.
     * @param customData Optional JSONObject
     * @param client        The API client.
     * @return A pending result for the reorder.
     */
    public com.google.android.gms.common.api.i_2<x_2> A(com.google.android.gms.common.api.g_2 client,
                                                         final int itemId, final int newIndex,
                                                         final JSONObject customData) {
        return client.I(new d0_2(client) {
            @Override
            protected void z(com.google.android.gms.cast.internal.e_2 service) {
                synchronized (h_2.this.a) {

                    int currentIndex = h_2.this.e0(itemId);

                    if (currentIndex != -1) {
                        if (newIndex < 0) {
                            v((x_2) u(new Status(2001, String
                                    .format(Locale.ROOT, "Invalid request: Invalid newIndex %d.", newIndex))));
                            return;
                        }

                        if (currentIndex == newIndex) {
                            v((x_2) u(new Status(0)));
                            return;
                        }

                        // When moving forward, the item is placed before the one after the new index.
                        int cast10MoveIndex = newIndex > currentIndex ? newIndex + 1 : newIndex;
                        MediaQueueItem item = h_2.this.c().getQueueItem(cast10MoveIndex);
                        int insertBeforeItemId = item != null ? item.getItemId() : 0;

                        h_2.this.c.c(client);
                        try {
                            h_2.this.b.A(s, new int[]{itemId}, insertBeforeItemId, customData);
                        } catch (IOException e) {
                            v((x_2) u(new Status(2100)));
                        } finally {
                            h_2.this.c.c(null);
                        }
                    } else {
                        v((x_2) u(new Status(0)));
                    }
                }
            }
        });
    }

    /**
     * Requests a queue update with the value 1.
     *
     * @param customData Optional JSONObject.
     * @param client        The API client.
     * @return A pending result for the queue update.
     */
    public com.google.android.gms.common.api.i_2<x_2> B(com.google.android.gms.common.api.g_2 client,
                                                         final JSONObject customData) {
        return client
                .I(new d0_2(client) {
                    @Override
                    protected void z(com.google.android.gms.cast.internal.e_2 service) {
                        synchronized (h_2.this.a) {
                            h_2.this.c.c(client);
                            try {
                                h_2.this.b.u(s, 0, -1L, null, 1, null, customData);
                            } catch (IOException e) {
                                v((x_2) u(new Status(2100)));
                            } finally {
                                h_2.this.c.c(null);
                            }
                        }
                    }
                });
    }

    /**
     * Requests a queue update with the value -1.
     *
     * @param customData Optional JSONObject.
     * @param client        The API client.
     * @return A pending result for the queue update.
     */
    public com.google.android.gms.common.api.i_2<x_2> C(com.google.android.gms.common.api.g_2 client,
                                                         final JSONObject customData) {
        return client
                .I(new d0_2(client) {
                    @Override
                    protected void z(com.google.android.gms.cast.internal.e_2 service) {
                        synchronized (h_2.this.a) {
                            h_2.this.c.c(client);
                            try {
                                h_2.this.b.u(s, 0, -1L, null, -1, null, customData);
                            } catch (IOException e) {
                                v((x_2) u(new Status(2100)));
                            } finally {
                                h_2.this.c.c(null);
                            }
                        }
                    }
                });
    }

    /**
     * Remove item from the media session.
     *
     * @param itemId   The id for the item to remove.
     * @param customData Optional JSONObject.
     * @param client        The API client.
     * @return A pending result for the remove operation.
     */
    public com.google.android.gms.common.api.i_2<x_2> D(com.google.android.gms.common.api.g_2 client,
                                                         final int itemId, final JSONObject customData) {
        return client.I(new d0_2(client) {
            @Override
            protected void z(com.google.android.gms.cast.internal.e_2 service) {
                synchronized (h_2.this.a) {

                    int currentIndex = h_2.this.e0(itemId);

                    if (currentIndex != -1) {
                        h_2.this.c.c(client);
                        try {
                            h_2.this.b.B(s, new int[]{itemId}, customData);
                        } catch (IOException e) {
                            v((x_2) u(new Status(2100)));
                        } finally {
                            h_2.this.c.c(null);
                        }

                    } else {
                        v((x_2) u(new Status(0)));
                    }
                }
            }
        });
    }

    /**
     * Remove items from the media session.
     *
     * @param itemIds  The array of ids of the items to be removed.
     * @param customData Optional JSONObject.
     * @param client        The API client.
     * @return A pending result for the remove items operation.
     */
    public com.google.android.gms.common.api.i_2<x_2> E(com.google.android.gms.common.api.g_2 client,
                                                         final int[] itemIds,
                                                         final JSONObject customData) throws IllegalArgumentException {
        return client.I(new d0_2(client) {
            @Override
            protected void z(com.google.android.gms.cast.internal.e_2 service) {
                synchronized (h_2.this.a) {
                    h_2.this.c.c(client);
                    try {
                        h_2.this.b.B(s, itemIds, customData);
                    } catch (IOException e) {
                        v((x_2) u(new Status(2100)));
                    } finally {
                        h_2.this.c.c(null);
                    }
                }
            }
        });
    }

    /**
     * Reorder items in the media session.
     *
     * @param itemIds  An array of the item ids to reorder.
     * @param newIndex The new index for the items to be reordered.
     * @param customData Optional JSONObject.
     * @param client        The API client.
     * @return A pending result for the reorder items operation.
     */
    public com.google.android.gms.common.api.i_2<x_2> F(com.google.android.gms.common.api.g_2 client,
                                                         final int[] itemIds, final int newIndex,
                                                         final JSONObject customData) throws IllegalArgumentException {

        return client.I(new d0_2(client) {
            @Override
            protected void z(com.google.android.gms.cast.internal.e_2 service) {
                synchronized (h_2.this.a) {
                    h_2.this.c.c(client);
                    try {
                        h_2.this.b.A(s, itemIds, newIndex, customData);
                    } catch (IOException e) {
                        v((x_2) u(new Status(2100)));
                    } finally {
                        h_2.this.c.c(null);
                    }
                }
            }
        });
    }

    /**
     * Requests a queue update with the given value.
     *
     * @param itemId   The value sent with the queue update.
     * @param customData Optional JSONObject.
     * @param client        The API client.
     * @return A pending result for the queue update.
     */
    public com.google.android.gms.common.api.i_2<x_2> G(com.google.android.gms.common.api.g_2 client,
                                                         int itemId, final JSONObject customData) {
        return client.I(new d0_2(client) {
            @Override
            protected void z(com.google.android.gms.cast.internal.e_2 service) {
                synchronized (h_2.this.a) {
                    h_2.this.c.c(client);
                    try {
                        h_2.this.b.u(s, 0, -1L, null, 0, itemId, customData);
                    } catch (IOException e) {
                        v((x_2) u(new Status(2100)));
                    } finally {
                        h_2.this.c.c(null);
                    }
                }
            }
        });
    }

    /**
     * Insert queue items to the media session.
     *
     * @param queueItems The list of items to enqueue.
     * @param customData Optional JSONObject.
     * @param client        The API client.
     * @return A pending result for the queue insert item operation.
     */
    public com.google.android.gms.common.api.i_2<x_2> H(com.google.android.gms.common.api.g_2 client,
                                                         final MediaQueueItem[] queueItems,
                                                         final JSONObject customData) {

        return client.I(new d0_2(client) {
            @Override
            protected void z(com.google.android.gms.cast.internal.e_2 service) {
                synchronized (h_2.this.a) {
                    h_2.this.c.c(client);
                    try {
                        h_2.this.b.u(s, 0, -1L, queueItems, 0, null, customData);
                    } catch (IOException e) {
                        v((x_2) u(new Status(2100)));
                    } finally {
                        h_2.this.c.c(null);
                    }
                }
            }
        });
    }

    /**
     * Queue update.
     *
     * @param client        The API client.
     * @return A pending result for the queue fetch operation.
     */
    public com.google.android.gms.common.api.i_2<x_2> I(com.google.android.gms.common.api.g_2 client) {

        return client.I(new d0_2(client) {
            @Override
            protected void z(com.google.android.gms.cast.internal.e_2 service) {
                synchronized (h_2.this.a) {
                    h_2.this.c.c(client);
                    try {
                        h_2.this.b.s(s);
                    } catch (IOException e) {
                        v((x_2) u(new Status(2100)));
                    } finally {
                        h_2.this.c.c(null);
                    }
                }
            }
        });
    }

    /**
     * Inject the seek operation.
     *
     * @param position The playback position.
     */
    public com.google.android.gms.common.api.i_2<x_2> J(com.google.android.gms.common.api.g_2 client,
                                                         long position) {
        return L(client, position, 0, null);
    }

    /**
     * Inject the seek operation.
     *
     * @param position         The playback position.
     * @param resumeState      The resume state.
     */
    public com.google.android.gms.common.api.i_2<x_2> K(com.google.android.gms.common.api.g_2 client,
                                                         long position, int resumeState) {
        return L(client, position, resumeState, null);
    }

    /**
     * Inject the seek operation.
     *
     * @param position   The playback position.
     * @param resumeState      The resume state.
     * @param customData Optional JSONObject.
     */
    public com.google.android.gms.common.api.i_2<x_2> L(com.google.android.gms.common.api.g_2 client,
                                                         final long position, final int resumeState,
                                                         final JSONObject customData) {
        return client.I(new d0_2(client) {
            @Override
            protected void z(com.google.android.gms.cast.internal.e_2 service) {
                synchronized (h_2.this.a) {
                    h_2.this.c.c(client);
                    try {
                        h_2.this.b.v(s, position, resumeState, customData);
                    } catch (IOException e) {
                        v((x_2) u(new Status(2100)));
                    } finally {
                        h_2.this.c.c(null);
                    }
                }
            }
        });
    }

    /**
     * Sets the currently active content tracks by id.
     *
     * @param trackIds Array of active track ids.
     * @param client        The API client.
     * @return A pending result for the operation.
     */
    public com.google.android.gms.common.api.i_2<x_2> M(com.google.android.gms.common.api.g_2 client,
                                                         final long[] trackIds) {
        if (trackIds == null) {
            throw new IllegalArgumentException("trackIds cannot be null");
        }

        return client.I(new d0_2(client) {
            @Override
            protected void z(com.google.android.gms.cast.internal.e_2 service) {
                synchronized (h_2.this.a) {
                    h_2.this.c.c(client);
                    try {
                        h_2.this.b.C(s, trackIds);
                    } catch (IOException e) {
                        v((x_2) u(new Status(2100)));
                    } finally {
                        h_2.this.c.c(null);
                    }
                }
            }
        });
    }

    /**
     * Notifies the metadata updated listener.
     */
    private void k() {
        y_2 listener = f;
        if (listener != null) {
            listener.onMetadataUpdated();
        }
    }

    /**
     * Notifies the queue updated listener.
     */
    private void l() {
        z_2 listener = d;
        if (listener != null) {
            listener.b();
        }
    }

    /**
     * Notifies the status listener.
     */
    private void m() {
        a0_2 listener = e;
        if (listener != null) {
            listener.a();
        }
    }

    /**
     * Notifies the media status updated listener.
     */
    private void n() {
        b0_2 listener = g;
        if (listener != null) {
            listener.onStatusUpdated();
        }
    }

    /**
     * Sets the metadata updated listener. Only a single one is allowed at one time. Set to null to
     * remove.
     *
     * @param metadataListener The metadata listener.
     */
    public void N(y_2 metadataListener) {
        this.f = metadataListener;
    }

    /**
     * Sets the queue status updated listener. Only a single one is allowed at one time. Set to null to
     * remove.
     *
     * @param queueListener The queue listener.
     */
    public void O(z_2 queueListener) {
        this.d = queueListener;
    }

    /**
     * Sets the status listener. Only a single one is allowed at one time. Set to null to
     * remove.
     *
     * @param statusListener The status listener.
     */
    public void P(a0_2 statusListener) {
        this.e = statusListener;
    }

    /**
     * Sets the media status updated listener. Only a single one is allowed at one time. Set to null to
     * remove.
     *
     * @param listener The media status listener.
     */
    public void Q(final b0_2 listener) {
        this.g = listener;
    }

    /**
     * Sets whether the content should be muted or not.
     *
     * @param client        The API client.
     * @param muted Is true to request that the content is muted, false otherwise.
     * @return A pending result for the set mute operation.
     */
    public com.google.android.gms.common.api.i_2<x_2> R(com.google.android.gms.common.api.g_2 client,
                                                         boolean muted) {
        return S(client, muted, null);
    }

    /**
     * Sets whether the content should be muted or not.
     *
     * @param client        The API client.
     * @param muted      Is true to request that the content is muted, false otherwise.
     * @param customData Optional JSONObject.
     * @return A pending result for the set mute operation.
     */
    public com.google.android.gms.common.api.i_2<x_2> S(com.google.android.gms.common.api.g_2 client,
                                                         final boolean muted,
                                                         final JSONObject customData) {
        return client.I(new d0_2(client) {
            @Override
            protected void z(com.google.android.gms.cast.internal.e_2 service) {
                synchronized (h_2.this.a) {
                    h_2.this.c.c(client);
                    try {
                        h_2.this.b.z(s, muted, customData);
                    } catch (IllegalStateException | IOException e) {
                        v((x_2) u(new Status(2100)));
                    } finally {
                        h_2.this.c.c(null);
                    }
                }
            }
        });
    }

    /**
     * Sets the volume of the stream.
     *
     * @param client        The API client.
     * @param volume The stream volume.
     * @return A pending result for the set stream volume operation.
     * @throws IllegalArgumentException if the volume is infinite or NaN.
      */
    public com.google.android.gms.common.api.i_2<x_2> T(com.google.android.gms.common.api.g_2 client,
                                                         double volume) throws IllegalArgumentException {
        return U(client, volume, null);
    }

    /**
     * Sets the volume of the stream.
     *
     * @param client        The API client.
     * @param volume The stream volume.
     * @param customData Optional JSONObject.
     * @return A pending result for the set stream volume operation.
     * @throws IllegalArgumentException if the volume is infinite or NaN.
     */
    public com.google.android.gms.common.api.i_2<x_2> U(com.google.android.gms.common.api.g_2 client,
                                                         final double volume,
                                                         final JSONObject customData) throws IllegalArgumentException {
        if (Double.isInfinite(volume) || Double.isNaN(volume)) {
            throw new IllegalArgumentException("Volume cannot be " + volume);
        }

        return client.I(new d0_2(client) {
            @Override
            protected void z(com.google.android.gms.cast.internal.e_2 service) {
                synchronized (h_2.this.a) {

                    h_2.this.c.c(client);
                    try {
                        h_2.this.b.t(s, volume, customData);
                    } catch (IllegalStateException | IllegalArgumentException | IOException e) {
                        v((x_2) u(new Status(2100)));
                    } finally {
                        h_2.this.c.c(null);
                    }
                }
            }
        });
    }

    /**
     * Sets the style of the text track.
     *
     * @param client        The API client.
     * @param trackStyle The new style to apply to the active text track.
     * @return A pending result for setting the text track style.
     */
    public com.google.android.gms.common.api.i_2<x_2> V(com.google.android.gms.common.api.g_2 client,
                                                         final TextTrackStyle trackStyle) {
        if (trackStyle == null) {
            throw new IllegalArgumentException("trackStyle cannot be null");
        }

        return client.I(new d0_2(client) {
            @Override
            protected void z(com.google.android.gms.cast.internal.e_2 service) {
                synchronized (h_2.this.a) {
                    h_2.this.c.c(client);

                    try {
                        h_2.this.b.x(s, trackStyle);
                    } catch (IOException e) {
                        v((x_2) u(new Status(2100)));
                    } finally {
                        h_2.this.c.c(null);
                    }
                }
            }
        });
    }

    /**
     * Requests an update for the media status.
     *
     * @param client        The API client.
     * @return A pending result for the media status request.
     */
    public com.google.android.gms.common.api.i_2<x_2> W(com.google.android.gms.common.api.g_2 client) {
        return X(client, null);
    }

    /**
     * Requests an update for the media status.
     *
     * @param client        The API client.
     * @param customData Optional JSONObject.
     * @return A pending result for the media status request.
     */
    public com.google.android.gms.common.api.i_2<x_2> X(com.google.android.gms.common.api.g_2 client,
                                                         final JSONObject customData) {
        return client.I(new d0_2(client) {
            @Override
            protected void z(com.google.android.gms.cast.internal.e_2 service) {
                synchronized (h_2.this.a) {
                    h_2.this.c.c(client);
                    try {
                        h_2.this.b.J(s, customData);
                    } catch (IOException e) {
                        v((x_2) u(new Status(2100)));
                    } finally {
                        h_2.this.c.c(null);
                    }
                }
            }
        });
    }

    /**
     * Returns the approximate stream position.
     *
     * @return The approximate stream position.
     */
    public long a() {
        synchronized (a) {
            return b.k();
        }
    }

    /**
     * Returns the {@link com.google.android.gms.cast.MediaInfo} for the current item.
     *
     * @return The {@link MediaInfo}.
     */
    public MediaInfo b() {
        synchronized (a) {
            return b.l();
        }
    }

    /**
     * Returns the {@link MediaStatus} for the current item.
     *
     * @return The {@link MediaStatus}.
     */
    public MediaStatus c() {
        synchronized (a) {
            return b.m();
        }
    }

    public String d() {
        return b.a();
    }

    /**
     * Returns the last time the status was updated.
     *
     * @return The time of the last status update.
     */
    public long e() {
        synchronized (a) {
            return b.n();
        }
    }

    /**
     * Loads a media item. There are several overloads to inject different combinations of
     * {@link MediaInfo} parameters.
     *
     * @param client        The API client.
     * @param mediaInfo contains the media information of the stream.
     * @return A pending result for the media load request.
     */
    public com.google.android.gms.common.api.i_2<x_2> f(com.google.android.gms.common.api.g_2 client,
                                                         MediaInfo mediaInfo) {
        return j(client, mediaInfo, true, 0, null, null);
    }

    /**
     * Loads a media item with the given autoplay setting.
     *
     * @param autoplay Is true if the stream should play, paused otherwise.
     */
    public com.google.android.gms.common.api.i_2<x_2> g(com.google.android.gms.common.api.g_2 client,
                                                         MediaInfo mediaInfo, boolean autoplay) {
        return j(client, mediaInfo, autoplay, 0, null, null);
    }

    /**
     * Loads a media item with the given autoplay setting and start time.
     *
     * @param autoplay  Is true if the stream should play, paused otherwise.
     * @param startTime Start time of stream playback.
     */
    public com.google.android.gms.common.api.i_2<x_2> h(com.google.android.gms.common.api.g_2 client,
                                                         MediaInfo mediaInfo, boolean autoplay,
                                                         long startTime) {
        return j(client, mediaInfo, autoplay, startTime, null, null);
    }

    /**
     * Loads a media item with the given autoplay setting, start time and custom data.
     *
     * @param autoplay   Is true if the stream should play, paused otherwise.
     * @param startTime  Start time of stream playback.
     * @param customData Optional JSONObject.
     */
    public com.google.android.gms.common.api.i_2<x_2> i(com.google.android.gms.common.api.g_2 client,
                                                         MediaInfo mediaInfo, boolean autoplay,
                                                         long startTime,
                                                         JSONObject customData) {
        return j(client, mediaInfo, autoplay, startTime, null, customData);
    }

    /**
     * Loads a media item. There are several overloads to inject different combinations of
     * {@link MediaInfo} parameters.
     *
     * @param client        The API client.
     * @param mediaInfo       Contains the media information of the stream.
     * @param autoplay        Is true if the stream should play, paused otherwise.
     * @param startTime       Start time of stream playback.
     * @param activeTrackIds  Optional active track ids.
     * @param customData      Optional JSONObject.
     */
    public com.google.android.gms.common.api.i_2<x_2> j(com.google.android.gms.common.api.g_2 client,
                                                         final MediaInfo mediaInfo, final boolean autoplay,
                                                         final long startTime, final long[] activeTrackIds,
                                                         final JSONObject customData) {

        return client.I(new d0_2(client) {
            @Override
            protected void z(com.google.android.gms.cast.internal.e_2 service) {
                synchronized (h_2.this.a) {
                    h_2.this.c.c(client);
                    try {
                        h_2.this.b.w(s, mediaInfo, autoplay, startTime, activeTrackIds, customData);
                    } catch (IOException e) {
                        v((x_2) u(new Status(2100)));
                    } finally {
                        h_2.this.c.c(null);
                    }
                }
            }
        });
    }

    /**
     * Pauses the loaded media.
     *
     * @param client        The API client.
     * @return A pending result for the media pause request.
     */
    public com.google.android.gms.common.api.i_2<x_2> o(com.google.android.gms.common.api.g_2 client) {
        return p(client, null);
    }

    /**
     * Handle messages from the receiver.
     *
     * @param device    The {@link CastDevice}.
     * @param namespace The namespace of the media message.
     * @param message   The message from the receiver.
     */
    @Override
    public void onMessageReceived(CastDevice device, String namespace, String message) {
        b.h(message);
    }

    /**
     * Pauses the loaded media.
     *
     * @param client        The API client.
     * @param customData Optional JSONObject.
     * @return A pending result for the media pause request.
     */
    public com.google.android.gms.common.api.i_2<x_2> p(com.google.android.gms.common.api.g_2 client,
                                                         final JSONObject customData) {
        return client.I(new d0_2(client) {
            @Override
            protected void z(com.google.android.gms.cast.internal.e_2 service) {
                synchronized (h_2.this.a) {
                    h_2.this.c.c(client);
                    try {
                        h_2.this.b.y(s, customData);
                    } catch (IOException e) {
                        v((x_2) u(new Status(2100)));
                    } finally {
                        h_2.this.c.c(null);
                    }
                }
            }
        });
    }

    /**
     * Resumes the loaded media.
     *
     * @param client        The API client.
     * @return A pending result for the media play request.
     */
    public com.google.android.gms.common.api.i_2<x_2> q(com.google.android.gms.common.api.g_2 client) {
        return r(client, null);
    }

    /**
     * Resumes the loaded media.
     *
     * @param client        The API client.
     * @param customData Optional JSONObject.
     * @return A pending result for the media play request.
     */
    public com.google.android.gms.common.api.i_2<x_2> r(com.google.android.gms.common.api.g_2 client,
                                                         final JSONObject customData) {
        return client.I(new d0_2(client) {
            @Override
            protected void z(com.google.android.gms.cast.internal.e_2 service) {
                synchronized (h_2.this.a) {
                    h_2.this.c.c(client);
                    try {
                        h_2.this.b.K(s, customData);
                    } catch (IOException e) {
                        v((x_2) u(new Status(2100)));
                    } finally {
                        h_2.this.c.c(null);
                    }
                }
            }
        });
    }

    /**
     * Loads a single item into the media session queue.
     *
     * @param queueItem The item to load.
     * @param customData Optional JSONObject.
     * @return A pending result for the load operation.
     */
    public com.google.android.gms.common.api.i_2<x_2> s(com.google.android.gms.common.api.g_2 client,
                                                         MediaQueueItem queueItem,
                                                         JSONObject customData) throws IllegalArgumentException {
        return v(client, new MediaQueueItem[]{queueItem}, 0, customData);
    }

    /**
     * Inserts a single item into the media session queue.
     *
     * @param queueItem  The item to insert.
     * @param index      The index value sent with the item.
     * @param position   The playback position.
     * @param customData Optional JSONObject.
     * @return A pending result for the insert operation.
     */
    public com.google.android.gms.common.api.i_2<x_2> t(com.google.android.gms.common.api.g_2 client,
                                                         final MediaQueueItem queueItem, final int index,
                                                         final long position, final JSONObject customData) {
        return client.I(new d0_2(client) {
            @Override
            protected void z(com.google.android.gms.cast.internal.e_2 service) {
                synchronized (h_2.this.a) {
                    h_2.this.c.c(client);
                    try {
                        h_2.this.b.D(s, new MediaQueueItem[]{queueItem}, index, 0, 0, position, customData);
                    } catch (IOException e) {
                        v((x_2) u(new Status(2100)));
                    } finally {
                        h_2.this.c.c(null);
                    }
                }
            }
        });
    }

    /**
     * Inserts a single item into the media session queue without a playback position.
     *
     * @param queueItem  The item to insert.
     * @param index      The index value sent with the item.
     * @param customData Optional JSONObject.
     * @return A pending result for the insert operation.
     */
    public com.google.android.gms.common.api.i_2<x_2> u(com.google.android.gms.common.api.g_2 client,
                                                         MediaQueueItem queueItem, int index,
                                                         JSONObject customData) {
        return t(client, queueItem, index, -1L, customData);
    }

    /**
     * Loads items into the media session queue.
     *
     * @param queueItems The items to load.
     * @param index      The index value sent with the items.
     * @param customData Optional JSONObject.
     * @return A pending result for the load operation.
     */
    public com.google.android.gms.common.api.i_2<x_2> v(com.google.android.gms.common.api.g_2 client,
                                                         final MediaQueueItem[] queueItems, final int index,
                                                         final JSONObject customData) throws IllegalArgumentException {
        return client.I(new d0_2(client) {
            @Override
            protected void z(com.google.android.gms.cast.internal.e_2 service) {
                synchronized (h_2.this.a) {
                    h_2.this.c.c(client);
                    try {
                        h_2.this.b.D(s, queueItems, index, 0, -1, -1L, customData);
                    } catch (IOException e) {
                        v((x_2) u(new Status(2100)));
                    } finally {
                        h_2.this.c.c(null);
                    }
                }
            }
        });
    }

    /**
     * Requests a queue update for the given item, if it is in the queue.
     *
     * @param itemId     The id of the queue item.
     * @param position   The playback position.
     * @param customData Optional JSONObject.
     * @return A pending result for the queue update.
     */
    public com.google.android.gms.common.api.i_2<x_2> w(com.google.android.gms.common.api.g_2 client,
                                                         final int itemId, final long position,
                                                         final JSONObject customData) {
        return client.I(new d0_2(client) {
            @Override
            protected void z(com.google.android.gms.cast.internal.e_2 service) {
                synchronized (h_2.this.a) {

                    int currentIndex = h_2.this.e0(itemId);

                    if (currentIndex != -1) {
                        h_2.this.c.c(client);
                        try {
                            h_2.this.b.u(s, itemId, position, null, 0, null, customData);
                        } catch (IOException e) {
                            v((x_2) u(new Status(2100)));
                        } finally {
                            h_2.this.c.c(null);
                        }

                    } else {
                        v((x_2) u(new Status(0)));
                    }
                }
            }
        });
    }

    /**
     * Requests a queue update for the given item without a playback position.
     *
     * @param itemId     The id of the queue item.
     * @param customData Optional JSONObject.
     * @return A pending result for the queue update.
     */
    public com.google.android.gms.common.api.i_2<x_2> x(com.google.android.gms.common.api.g_2 client,
                                                         int itemId, JSONObject customData) {
        return w(client, itemId, -1L, customData);
    }

    /**
     * Sends a queue load request with the given items.
     *
     * @param queueItems The items to send.
     * @param index      The index value sent with the items.
     * @param mode       The mode value sent with the items.
     * @param position   The playback position.
     * @param customData Optional JSONObject.
     * @return A pending result for the queue request.
     */
    public com.google.android.gms.common.api.i_2<x_2> y(com.google.android.gms.common.api.g_2 client,
                                                         final MediaQueueItem[] queueItems, final int index,
                                                         final int mode, final long position,
                                                         final JSONObject customData) throws IllegalArgumentException {
        return client.I(new d0_2(client) {
            @Override
            protected void z(com.google.android.gms.cast.internal.e_2 service) {
                synchronized (h_2.this.a) {
                    h_2.this.c.c(client);
                    try {
                        h_2.this.b.E(s, queueItems, index, mode, position, customData);
                    } catch (IOException e) {
                        v((x_2) u(new Status(2100)));
                    } finally {
                        h_2.this.c.c(null);
                    }
                }
            }
        });
    }

    /**
     * Sends a queue load request with the given items without a playback position.
     *
     * @param queueItems The items to send.
     * @param index      The index value sent with the items.
     * @param mode       The mode value sent with the items.
     * @param customData Optional JSONObject.
     * @return A pending result for the queue request.
     */
    public com.google.android.gms.common.api.i_2<x_2> z(com.google.android.gms.common.api.g_2 client,
                                                         MediaQueueItem[] queueItems, int index, int mode,
                                                         JSONObject customData) throws IllegalArgumentException {
        return y(client, queueItems, index, mode, -1L, customData);
    }

    /**
     * Provides default success/error handling for all remote calls.
     */
    abstract static class d0_2 extends com.google.android.gms.cast.internal.b_2 {


        com.google.android.gms.cast.internal.n_2 s = new com.google.android.gms.cast.internal.n_2() {
            /**
             * Completes the request with status 2103.
             * @param requestId the request id of the remote call.
             */
            @Override
            public void a(long requestId) {
                d0_2.this.v((x_2) d0_2.this.u(new Status(2103)));
            }

            /**
             * Completes the request with the returned status code and data.
             * @param requestId the request id corresponding to this remote call
             * @param statusCode the status code returned from the callback
             * @param customData optional JSONObject (may be null)
             */
            @Override
            public void b(long requestId, int statusCode, Object customData) {
                JSONObject json = customData instanceof JSONObject ? (JSONObject) customData : null;
                d0_2.this.v(new e0_2(new Status(statusCode), json));
            }
        };

        d0_2(com.google.android.gms.common.api.g_2 client) {
            super(client);
        }

        protected void z(com.google.android.gms.cast.internal.e_2 service) {

        }

        @Override
        public com.google.android.gms.common.api.m_2 u(Status status) {
            return J(status);
        }

        public x_2 J(final Status status) {
            return new x_2() {

                @Override
                public JSONObject d() {
                    return null;
                }

                @Override
                public Status getStatus() {
                    return status;
                }
            };
        }

        @Override
        protected void z(com.google.android.gms.common.api.a_2.c_2 client) throws RemoteException {
            z((com.google.android.gms.cast.internal.e_2) client);
        }
    }

    private static final class e0_2 implements x_2 {
        private final Status a;
        private final JSONObject b;

        e0_2(Status status, JSONObject jsonData) {
            this.a = status;
            this.b = jsonData;
        }

        @Override
        public JSONObject d() {
            return b;
        }

        @Override
        public Status getStatus() {
            return a;
        }
    }

    /**
     * Returns the index of the queue item with the given item id.
     *
     * @param itemId The id of the queue item.
     * @return The index of the item within the queue, or -1.
     */
    private int e0(int itemId) {
        MediaStatus status = c();

        for (int i = 0; i < status.getQueueItemCount(); ++i) {
            if (status.getQueueItem(i).getItemId() == itemId) {
                return i;
            }
        }

        return -1;
    }

    /**
     * The result object when receiving updates from the Media channel.
     */
    public interface x_2 extends com.google.android.gms.common.api.m_2 {
        /**
         * The contents of the JSON response.
         *
         * @return JSONObject with the contents of the response or null.
         */
        JSONObject d();
    }

    /**
     * Yields the metadata when it has been updated.
     */
    public interface y_2 {
        /**
         * Called when the metadata has been updated.
         */
        void onMetadataUpdated();
    }

    /**
     * Yields when the queue has been updated.
     */
    public interface z_2 {
        /**
         * Called when the queue has been updated.
         */
        void b();
    }

    /**
     * Yields when the status is updated.
     */
    public interface a0_2 {
        /**
         * Called when the status has been updated.
         */
        void a();
    }

    /**
     * Yields the playback status when it has been updated.
     */
    public interface b0_2 {
        /**
         * Called when the playback status has been updated.
         */
        void onStatusUpdated();
    }

    /**
     * Sends channel messages through the current API client and hands out request ids.
     */
    private class c0_2 implements com.google.android.gms.cast.internal.m_2 {

        private com.google.android.gms.common.api.g_2 a;
        private long b = 0L;

        public c0_2() {
        }

        @Override
        public void a(String namespace, String data, long requestId, String destinationId) throws IOException {
            com.google.android.gms.common.api.g_2 client = a;
            if (client != null) {
                com.google.android.gms.cast.a_2.l.k(client, namespace, data).g(new a_2(requestId));
            } else {
                throw new IOException("No GoogleApiClient available");
            }
        }

        @Override
        public long b() {
            return ++b;
        }

        public void c(com.google.android.gms.common.api.g_2 client) {
            this.a = client;
        }

        private final class a_2 implements com.google.android.gms.common.api.n_2 {
            private final long a;

            a_2(long requestId) {
                this.a = requestId;
            }

            public void a(@NonNull Status status) {
                if (!status.isSuccess()) {
                    h_2.this.b.g(a, status.getStatusCode());
                }
            }

            @Override
            public void onResult(@NonNull com.google.android.gms.common.api.m_2 result) {
                a((Status) result);
            }

        }
    }
}
