package net.midalor.grandpatable.device;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Device stand-in (the phone's GPU): GL ES 2.0 calls that draw nothing. Robolectric's own shadow
 * hands out object ids and reports frame buffers complete; this adds the buffer forms libGDX uses
 * to ask whether a shader compiled and linked (it always did, with no active uniforms or
 * attributes to list) and the version strings. Every other GLES20 native does nothing.
 */
@Implements(GLES20.class)
public class ShadowDeviceGLES20 extends ShadowGLES20 {

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        params.put(params.position(), 1);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        boolean listing = pname == GLES20.GL_ACTIVE_UNIFORMS || pname == GLES20.GL_ACTIVE_ATTRIBUTES;
        params.put(params.position(), listing ? 0 : 1);
    }

    @Implementation
    protected static String glGetString(int name) {
        return name == GLES20.GL_EXTENSIONS ? "" : "OpenGL ES 2.0 device stand-in";
    }
}
