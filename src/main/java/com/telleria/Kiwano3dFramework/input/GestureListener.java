package com.telleria.Kiwano3dFramework.input;

/**
 * Receives the pointer events passed on by {@link InputDispatcher}.
 */
public interface GestureListener {

        /**
         *
         * @param screenX X screen coordinates of hovered point.
         * @param screenY Y screen coordinates of hovered point.
         */
        boolean onHover(int screenX, int screenY);

        /**
         *
         * @param screenX X screen coordinates of dragged point.
         * @param screenY Y screen coordinates of dragged point.
         */
        boolean onDrag(int screenX, int screenY, int pointer);

        /**
         *
         * @param screenX X screen coordinates of pressed point.
         * @param screenY Y screen coordinates of pressed point.
         */
        boolean onPress(int screenX, int screenY, int pointer, int button);

        /**
         *
         * @param screenX X screen coordinates of released point.
         * @param screenY Y screen coordinates of released point.
         */
        boolean onRelease(int screenX, int screenY, int pointer, int button);
}
