package com.flurry.android.monolithic.sdk.impl;

/**
 * Stand-in for a Flurry SDK internal (see gz): the editor a change is applied through.
 */
class fq {
}
