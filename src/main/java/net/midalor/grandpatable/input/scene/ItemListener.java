package net.midalor.grandpatable.input.scene;

/**
 * Told when a menu item of the scene is touched.
 */
public interface ItemListener {

    void onTouched(MenuItem item);
}
