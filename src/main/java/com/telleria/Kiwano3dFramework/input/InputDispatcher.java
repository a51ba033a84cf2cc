/*
 * Fans each libGDX input event out to two unordered lists: gesture listeners, which receive only
 * pointer events, and ordinary input processors. Key and scroll events go to the processors in
 * turn until one returns true. Press and release reach every listener and every processor, and the
 * result is true if any of them returned true. Drag and hover go to the listeners until one
 * handles them, and if any did, the processors are skipped as well.
 */
package com.telleria.Kiwano3dFramework.input;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.Array;

/**
 * Passes input events to the registered gesture listeners and input processors.
 */
public class InputDispatcher implements InputProcessor {
    /**
     * Shared instance, created lazily by getInstance and cleared by dispose; the public
     * constructor still allows separate dispatchers.
     */
    private static InputDispatcher instance;

    private Array gestureListeners;
    private Array processors;

    /**
     * Returns a only instance of InputDispatcher.
     * @return a instance of InputDispacther.
     */
    public static InputDispatcher getInstance() {
        if (instance == null) {
            instance = new InputDispatcher();
        }

        return instance;
    }

    public InputDispatcher() {
        // libGDX Arrays built unordered with room for 10; removeValue may move the last element
        // into the gap, so delivery order can change after a removal.
        gestureListeners = new Array(false, 10);
        processors = new Array(false, 10);
    }

    public void addGestureListener(GestureListener listener) {
        gestureListeners.add(listener);
    }

    public void addProcessor(InputProcessor listener) {
        processors.add(listener);
    }

    /**
     * Matches by identity (true), not equals, and removes only the first match if the processor
     * was added twice.
     */
    public void removeProcessor(InputProcessor listener) {
        processors.removeValue(listener, true);
    }

    @Override
    public boolean keyDown(int keycode) {
        boolean handled = false;

        // Once handled, the remaining processors are skipped.
        for (InputProcessor current : (Iterable<InputProcessor>) processors) {
            handled = handled || current.keyDown(keycode);
        }

        return handled;
    }

    @Override
    public boolean keyTyped(char character) {
        boolean handled = false;

        for (InputProcessor current : (Iterable<InputProcessor>) processors) {
            handled = handled || current.keyTyped(character);
        }

        return handled;
    }

    @Override
    public boolean keyUp(int keycode) {
        boolean handled = false;

        for (InputProcessor current : (Iterable<InputProcessor>) processors) {
            handled = handled || current.keyUp(keycode);
        }

        return handled;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        boolean handled = false;

        for (InputProcessor current : (Iterable<InputProcessor>) processors) {
            handled = handled || current.scrolled(amountX, amountY);
        }

        return handled;
    }

    /**
     *
     * @param screenX X screen coordinates of pressed point.
     * @param screenY Y screen coordinates of pressed point.
     * @return true if any listener or processor handled the event.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        boolean handled = false;

        for (GestureListener current : (Iterable<GestureListener>) gestureListeners) {
            boolean used = current.onPress(screenX, screenY, pointer, button);
            handled |= used;
        }

        // Processors are called even when a listener already handled the press, so every one sees
        // it; handled only ever goes from false to true.
        for (InputProcessor current : (Iterable<InputProcessor>) processors) {
            boolean used = current.touchDown(screenX, screenY, pointer, button);

            if (!handled)
                handled = used ? true : false;
        }

        return handled;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        boolean handled = false;

        // Short-circuit: once a listener returns true, later listeners are not called, and the
        // loop below then skips every processor too.
        for (GestureListener current : (Iterable<GestureListener>) gestureListeners) {
            handled = handled || current.onDrag(screenX, screenY, pointer);
        }

        for (InputProcessor current : (Iterable<InputProcessor>) processors) {
            if (handled || current.touchDragged(screenX, screenY, pointer)) {
                handled = true;
            }
        }
        return handled;
    }

    /**
     *
     * @param screenX X screen coordinates of released point.
     * @param screenY Y screen coordinates of released point.
     * @return true if any listener or processor handled the event.
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        boolean handled = false;

        // Same scheme as touchDown: no listener or processor is skipped, so each one sees the
        // release that ends a press it saw.
        for (GestureListener current : (Iterable<GestureListener>) gestureListeners) {
            boolean used = current.onRelease(screenX, screenY, pointer, button);
            handled |= used;
        }

        for (InputProcessor current : (Iterable<InputProcessor>) processors) {
            boolean used = current.touchUp(screenX, screenY, pointer, button);

            if (!handled)
                handled = used ? true : false;
        }
        return handled;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        boolean handled = false;

        for (GestureListener current : (Iterable<GestureListener>) gestureListeners) {
            handled = handled || current.onHover(screenX, screenY);
        }

        // As in touchDragged, a hover handled by a listener keeps the remaining processors from
        // being called.
        for (InputProcessor current : (Iterable<InputProcessor>) processors) {
            if (handled || current.mouseMoved(screenX, screenY)) {
                handled = true;
            }
        }
        return handled;
    }

    /**
     * Clears all listeners and processors and drops the shared instance.
     */
    public void dispose() {
        gestureListeners.clear();
        processors.clear();

        // After dispose this object's lists are null, so it must not receive more events; the next
        // getInstance call builds a new dispatcher.
        gestureListeners = null;
        processors = null;
        instance = null;
    }
}
