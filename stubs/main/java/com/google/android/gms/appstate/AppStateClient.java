package com.google.android.gms.appstate;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play services' cloud save client (see GameHelper). States live in memory, one per
 * key; loads answer on the UI thread's next turn with status 0 and the stored bytes, or 2002
 * (key not found) when nothing was stored.
 */
public class AppStateClient {
    public static final int STATUS_OK = 0;
    public static final int STATUS_CLIENT_RECONNECT_REQUIRED = 2;
    public static final int STATUS_NETWORK_ERROR_NO_DATA = 4;
    public static final int STATUS_STATE_KEY_NOT_FOUND = 2002;

    private final Handler uiThread = new Handler(Looper.getMainLooper());
    private final Map<Integer, byte[]> states = new HashMap<Integer, byte[]>();

    public void updateState(int stateKey, byte[] data) {
        states.put(stateKey, data);
    }

    public void loadState(final OnStateLoadedListener listener, final int stateKey) {
        final byte[] data = states.get(stateKey);
        uiThread.post(() -> listener.onStateLoaded(data == null ? STATUS_STATE_KEY_NOT_FOUND : STATUS_OK, stateKey, data));
    }

    /**
     * Keeps the merged data; one device never meets a conflict, so nothing calls back.
     */
    public void resolveState(OnStateLoadedListener listener, int stateKey, String resolvedVersion, byte[] data) {
        updateState(stateKey, data);
    }
}
