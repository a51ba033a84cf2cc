package net.midalor.grandpatable.device;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Method;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Device stand-in (the phone's GPU): a Robolectric shadow of libGDX's AndroidGraphics. The real
 * class asks EGL for GL ES 2.0 and reads the chosen EGL config, which needs natives Robolectric
 * does not have; here GL ES 2.0 is always there and a created surface only sets up libGDX's GL
 * objects (the real setupGL). Everything else in AndroidGraphics runs for real.
 */
@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {

    @RealObject
    private AndroidGraphics realGraphics;

    @Implementation
    protected boolean checkGL20() {
        return true;
    }

    @Implementation
    public void onSurfaceCreated(GL10 gl, EGLConfig config) throws Exception {
        Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
        setupGL.setAccessible(true);
        setupGL.invoke(realGraphics, gl);
    }
}
