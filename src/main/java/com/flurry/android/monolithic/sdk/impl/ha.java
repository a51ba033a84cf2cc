package com.flurry.android.monolithic.sdk.impl;

/**
 * Calls gz.access$400 with the editor and key first, then hands the key and the boxed long to owner.a.
 */
class ha implements fr {
    final gz owner;
    final String key;
    final long value;

    ha(gz owner, String key, long value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public void a(fq editor) {
        gz.access$400(this.owner, editor, this.key);
        this.owner.a(this.key, Long.valueOf(this.value));
    }
}
