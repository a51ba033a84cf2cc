package com.flurry.android.monolithic.sdk.impl;

/**
 * Calls gz.access$400 with the editor and key first, then hands the key and the boxed long to c.a.
 */
class ha implements fr {
    final gz c;
    final String a;
    final long b;

    ha(gz owner, String key, long value) {
        this.c = owner;
        this.a = key;
        this.b = value;
    }

    @Override
    public void a(fq editor) {
        gz.access$400(this.c, editor, this.a);
        this.c.a(this.a, Long.valueOf(this.b));
    }
}
