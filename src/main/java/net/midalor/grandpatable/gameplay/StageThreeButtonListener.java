package net.midalor.grandpatable.gameplay;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;
import com.telleria.Kiwano3dFramework.ui.widgets.MenuScene;

class StageThreeButtonListener implements Effect {
    
    final GameMenus owner;
    private final Image image;
    private final Drawable drawable;
    private final ClickableWidget button;

    StageThreeButtonListener(GameMenus owner, Image image, Drawable drawable, ClickableWidget button) {
        this.owner = owner;
        this.image = image;
        this.drawable = drawable;
        this.button = button;
    }
    
    @Override
    public void onShow(MenuScene menuScene, ClickableWidget widget, int state, int previousState) {
        // Needs all three stars (count above 2). Without them the button is disabled and the image
        // loses its drawable, so only the empty flower shows.
        boolean earned = owner.game.getResult().getStars() > 2;
        if (earned) {
            image.setDrawable(drawable);
            owner.thirdStarStyle.onShow(menuScene, widget, state, previousState);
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
