package net.midalor.grandpatable.gameplay;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;
import com.telleria.Kiwano3dFramework.ui.widgets.MenuScene;

class StageOneButtonListener implements Effect {
    
    final GameMenus owner;
    private final Image image;
    private final Drawable drawable;
    private final ClickableWidget button;

    StageOneButtonListener(GameMenus owner, Image image, Drawable drawable, ClickableWidget button) {
        this.owner = owner;
        this.image = image;
        this.drawable = drawable;
        this.button = button;
    }

    @Override
    public void onShow(MenuScene menuScene, ClickableWidget widget, int state, int previousState) {
        // Needs at least one star. Without it the button is disabled and the image loses its
        // drawable, so only the empty flower shows.
        boolean earned = owner.game.getResult().getStars() > 0;
        if (earned) {
            image.setDrawable(drawable);
            owner.firstStarStyle.onShow(menuScene, widget, state, previousState);
        } else {
            button.setEnabled(false);
            image.setDrawable(null);
        }
    }

    @Override
    public void onHide(MenuScene menuScene, ClickableWidget widget, int state, int previousState) {
        // flowerStyle is applied on exit whether or not the star was earned.
        owner.flowerStyle.onHide(menuScene, widget, state, previousState);
    }
}
