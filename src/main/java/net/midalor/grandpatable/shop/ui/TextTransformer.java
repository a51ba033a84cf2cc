/*
 * Rewrites an already resolved localized string before a binder sets it on a label.
 */
package net.midalor.grandpatable.shop.ui;

public interface TextTransformer {
    String transform(String text);
}
