package com.flurry.android.monolithic.sdk.impl;

/**
 * Stand-in for a Flurry SDK internal (see gz): a change applied through an editor.
 */
interface fr {
    void a(fq editor);
}
