package com.google.android.gms.appstate;

/**
 * Stand-in for Play services' cloud save callback (see AppStateClient): a loaded state with its
 * status, or both sides of a conflict.
 */
public interface OnStateLoadedListener {
    void onStateLoaded(int statusCode, int stateKey, byte[] localData);

    void onStateConflict(int stateKey, String resolvedVersion, byte[] localData, byte[] serverData);
}
