package com.telleria.Kiwano3dFramework.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.telleria.Kiwano3dFramework.camera.CameraController;
import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.MenuScene;
import com.telleria.Kiwano3dFramework.ui.widgets.ScrollEvent;
import com.telleria.Kiwano3dFramework.ui.widgets.ScrollListener;
import com.telleria.Kiwano3dFramework.ui.widgets.Scrollable;
import com.telleria.Kiwano3dFramework.ui.widgets.panels.ScrollPanel;

/**
 * A screen: a scene2d stage over a content that draws the scene, the widgets attached to it, and
 * an integer state. setScreen shows the widgets whose ids hold the new state and hides the others,
 * running their effects. A touch released where it went down clicks the top widget under it that
 * belongs to the current state; a sideways drag scrolls the attached scrollables.
 */
public abstract class KiwanoScreen implements Screen, InputProcessor, WidgetContainer, MenuScene {

    /** Stage units a touch must travel sideways to be a drag rather than a click. */
    private static final float DRAG_DISTANCE = 20f;

    protected Stage stage;
    protected CameraController content;
    protected final StateHistory screenStates = new StateHistory();
    private final Array<ClickableWidget> widgets = new Array<ClickableWidget>();
    private final Array<Scrollable> scrollables = new Array<Scrollable>();
    private ScrollPanel shownPanel;
    private ScrollListener scrollListener;
    private final Vector2 touch = new Vector2();
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    /** The state shown when the last touch went down, and whether its finger-up clicked a widget. */
    private int touchState;
    private boolean touchUsed;

    public KiwanoScreen() {
        stage = new Stage(new ExtendViewport(1280, 800));
    }

    /**
     * Sets what draws the scene under the widgets each frame, and the virtual size of the stage.
     */
    public void setContent(CameraController content, int virtualWidth, int virtualHeight, boolean keepAspect) {
        this.content = content;
        updateViewport(virtualWidth, virtualHeight, keepAspect);
    }

    /**
     * Makes the stage width x height units: with keepAspect one side grows to the screen's aspect,
     * otherwise the area is stretched over the screen.
     */
    public void updateViewport(float width, float height, boolean keepAspect) {
        Camera camera = stage.getCamera();
        stage.setViewport(keepAspect ? new ExtendViewport(width, height, camera) : new StretchViewport(width, height, camera));
        stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
    }

    public float getWidth() {
        return stage.getWidth();
    }

    public float getHeight() {
        return stage.getHeight();
    }

    /** Removes every widget, actor and scrollable. */
    public void clearScene() {
        widgets.clear();
        scrollables.clear();
        shownPanel = null;
        stage.clear();
    }

    public void attachSprites(Actor actor) {
        stage.addActor(actor);
    }

    /** Registers the widget and adds its content's actor to the stage unless it has a parent. */
    @Override
    public void attachSprites(ClickableWidget widget) {
        widgets.add(widget);
        Actor actor = widget.getActor();
        if (actor != null && actor.getParent() == null) {
            stage.addActor(actor);
        }
    }

    public void detachActor(Actor actor) {
        actor.remove();
    }

    public void attachScrollable(Scrollable scrollable) {
        scrollables.add(scrollable);
    }

    /** Rebuilds the panel's items and lets it take drags and clicks, instead of the one shown. */
    public void showPanel(ScrollPanel panel) {
        hidePanel();
        shownPanel = panel;
        panel.refresh();
        panel.setEnabled(true);
    }

    public void hidePanel() {
        if (shownPanel != null) {
            shownPanel.setEnabled(false);
        }
        shownPanel = null;
    }

    /** Hides the shown panel and moves every scrollable back to its first page. */
    public void resetPanels() {
        hidePanel();
        for (int i = 0; i < scrollables.size; i++) {
            scrollables.get(i).setIndex(0);
        }
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    public int getState() {
        return screenStates.getCurrent();
    }

    /** The state before the current one. */
    public int getLastScreen() {
        return screenStates.getLast();
    }

    /**
     * Enters the state: first hides the widgets of the state left that are not in the new one,
     * then shows every widget of the new state (again, if it stayed). The effects get the new
     * state and the one left.
     */
    public void setScreen(int state) {
        int previous = screenStates.getCurrent();
        screenStates.set(state);
        for (int i = 0; i < widgets.size; i++) {
            ClickableWidget widget = widgets.get(i);
            if (widget.hasId(previous) && !widget.hasId(state)) {
                widget.hide(this, state, previous);
            }
        }
        for (int i = 0; i < widgets.size; i++) {
            ClickableWidget widget = widgets.get(i);
            if (widget.hasId(state)) {
                widget.show(this, state, previous);
            }
        }
    }

    @Override
    public void show() {
    }

    /** Draws the content, then the stage over it. */
    @Override
    public void render(float delta) {
        if (content != null) {
            content.update(delta);
        }
        for (int i = 0; i < scrollables.size; i++) {
            scrollables.get(i).update(delta);
        }
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
        if (content != null) {
            content.onResize(width, height);
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        if (content != null) {
            content.reset();
        }
        stage.dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        stage.screenToStageCoordinates(touch.set(screenX, screenY));
        downX = touch.x;
        downY = touch.y;
        lastX = touch.x;
        dragging = false;
        touchState = getState();
        touchUsed = false;
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        stage.screenToStageCoordinates(touch.set(screenX, screenY));
        dragging = dragging || Math.abs(touch.x - downX) > DRAG_DISTANCE;
        boolean scrolled = false;
        for (int i = 0; dragging && i < scrollables.size; i++) {
            scrolled = scrollables.get(i).scroll(touch.x - lastX) || scrolled;
        }
        lastX = touch.x;
        return scrolled;
    }

    /** Ends a drag, telling the scroll listener its direction, or clicks where the touch ended. */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        stage.screenToStageCoordinates(touch.set(screenX, screenY));
        if (!dragging) {
            touchUsed = click(touch.x, touch.y);
            return touchUsed;
        }
        dragging = false;
        for (int i = 0; i < scrollables.size; i++) {
            scrollables.get(i).release();
        }
        notifyScroll((int) Math.signum(touch.x - downX), pointer, touch.x - downX, touch.y - downY);
        return true;
    }

    /**
     * Whether the last finger-up clicked a widget or went down while another state was shown: such
     * a touch has acted here and acts nowhere else.
     */
    public boolean isTouchUsed() {
        return touchUsed || getState() != touchState;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        notifyScroll((int) Math.signum(amountY), 0, amountX, amountY);
        return false;
    }

    private boolean click(float x, float y) {
        int state = getState();
        for (int i = widgets.size - 1; i >= 0; i--) {
            ClickableWidget widget = widgets.get(i);
            if (widget.hasId(state) && widget.contains(x, y) && widget.click(x, y)) {
                return true;
            }
        }
        return false;
    }

    private void notifyScroll(int direction, int pointer, float amountX, float amountY) {
        if (scrollListener != null) {
            scrollListener.onScroll(direction, pointer, new ScrollEvent(amountX, amountY));
        }
    }

    /** The current screen state and the one before it; both start at -1. */
    protected static class StateHistory {

        private int current = -1;
        private int last = -1;

        public int getCurrent() {
            return current;
        }

        public int getLast() {
            return last;
        }

        void set(int state) {
            last = current;
            current = state;
        }
    }
}
