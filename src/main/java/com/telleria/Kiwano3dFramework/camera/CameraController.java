/*
 * Contract for camera controllers: reset, a per-frame update given elapsed time, and a viewport
 * resize.
 */
package com.telleria.Kiwano3dFramework.camera;

public interface CameraController
{
    public abstract void reset();


    public abstract void update(float elapsed);


    public abstract void onResize(int width, int height);
}
