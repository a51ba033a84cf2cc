/*
 * Static helpers that build shop menu widgets into a WidgetContainer. addShopItems lays out a grid
 * of image buttons from the shop atlas, each given a click handler that calls the session's shop
 * and a text label from createItemLabel; createDiamondCounter adds an icon and a balance line.
 * Every widget made here is attached to the container, and each text label carries a binder effect
 * that resets its text from the localized resources whenever it shows. All of them start disabled,
 * and every text label except the diamond counter's also starts hidden.
 */
package net.midalor.grandpatable.shop.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telleria.Kiwano3dFramework.platform.SessionHolder;
import com.telleria.Kiwano3dFramework.ui.ActorWrapper;
import com.telleria.Kiwano3dFramework.ui.WidgetContainer;
import com.telleria.Kiwano3dFramework.ui.widgets.ClickableWidget;
import com.telleria.Kiwano3dFramework.ui.widgets.Effect;
import com.telleria.Kiwano3dFramework.ui.widgets.text.TextLabel;
import net.midalor.grandpatable.GameRegistry;
import net.midalor.grandpatable.assets.GameAssets;

public class ShopMenuBuilder {

    /**
     * Resolves the key to localized text for the first content and always centres it within
     * wrapWidth; the widget sits at (x, y) sized to that text, gets the listener before the text
     * binder, and receives the single tag.
     */
    public static TextLabel createLocalizedLabel(
            String key, float x, float y, float wrapWidth, Effect listener,
            WidgetContainer parent, boolean bindText, int tag) {

        BitmapFont font = GameAssets.getInstance().getMainFont();
        String value = GameRegistry.getInstance().getResources().get(key);

        TextLabel label = new TextLabel(value, font);
        label.setWrapWidth(wrapWidth, Align.center);

        ClickableWidget wnd = new ClickableWidget(label, tag);
        GlyphLayout bounds = label.getTextBounds();
        wnd.setBounds(x, y, bounds.width, bounds.height);
        wnd.setEffect(listener);
        wnd.setEffect(TextBinders.createTextBinder(label, key));
        wnd.setEnabled(false);
        wnd.setVisible(false);

        parent.attachSprites(wnd);
        return label;
    }

    /**
     * Sets all three axis scales to zero; the font scale is left as it is.
     */
    public static void resetLabelTransform(TextLabel label) {
        label.setScaleX(0);
        label.setScaleY(0);
        label.setScaleZ(0);
    }

    /**
     * Places a label over an existing button: x at the button's horizontal centre, y at the
     * button's y plus 59% of its height minus verticalOffset, wrapping centred at the button's
     * width times horizontalScale. E.g. a 300x100 button at (100, 200) with offset 10 gives the
     * origin (250, 249). The first text is the raw key, not resolved, until the binder replaces it
     * on show.
     */
    public static TextLabel createButtonLabel(
            WidgetContainer container,
            ClickableWidget parent,
            String key,
            int tag,
            float verticalOffset,
            float horizontalScale,
            Effect listener) {
        
        BitmapFont font = GameAssets.getInstance().getMainFont();

        TextLabel textLabel = new TextLabel(key, font);
        textLabel.setScaleX(0.1f);
        textLabel.setScaleY(0);
        textLabel.setScaleZ(0);
        textLabel.setFontScale(1.0f);

        // This 0.5 is the font scale the label keeps; it replaces the 1.0 set just above.
        final float labelScale = 0.5f;
        textLabel.setFontScale(labelScale);

        final float topOffset = 0.59f;

        textLabel.setWrapWidth(parent.getWidth() * horizontalScale, Align.center);

        ClickableWidget wnd = new ClickableWidget(textLabel, tag);
        GlyphLayout bounds = textLabel.getTextBounds();
        wnd.setBounds(parent.getX() + parent.getWidth() / 2, parent.getY()
                + (topOffset) * parent.getHeight() - verticalOffset, bounds.width, bounds.height);
        wnd.setEffect(listener);
        wnd.setEffect(TextBinders.createTextBinder(textLabel, key));
        wnd.setEnabled(false);
        wnd.setVisible(false);

        container.attachSprites(wnd);
        return textLabel;
    }

    /** Dark text on the light button art. */
    public static void styleButtonLabel(TextLabel label) {
        label.setRed(0);
        label.setGreen(0);
        label.setBlue(0);
    }

    /**
     * The diamond icon at (x, y) with the point balance beside it: "diamonds_nmb", its "%1" filled
     * in with the session's balance each time the widgets show.
     */
    public static void createDiamondCounter(WidgetContainer container, Effect listener, float x, float y, Integer ... tags) {
        ClickableWidget icon = createShopButton(container, "data/ui/shop.pack", "diamond", tags);
        // Fixed 60x40 size, not multiplied by the UI scale the way addShopItems sizes are.
        icon.setBounds(x, y, 60, 40);
        icon.setEffect(listener);
        icon.setEnabled(false);

        TextLabel textLabel = new TextLabel("diamonds_nmb", GameAssets.getInstance().getMainFont());
        ClickableWidget wnd = new ClickableWidget(textLabel, tags);
        // The text box sits 70 right and 5 off the icon origin with fixed 300x30 bounds rather
        // than measured text bounds.
        wnd.setBounds(x + 70, y + 5, 300, 30);
        wnd.setEffect(listener);
        // The balance is read inside the lambda, so it is fetched again on each show; e.g. a
        // balance of 42 turns "%1" in the resolved text into "42".
        wnd.setEffect(TextBinders.createTransformingBinder(textLabel, "diamonds_nmb", text -> text.replace("%1",
                Integer.toString(SessionHolder.getInstance().getSession().getPointBalance()))));
        wnd.setEnabled(false);
        container.attachSprites(wnd);
    }

    /**
     * Lays out seven atlas buttons from (offsetX, offsetY): a left column at adfree's x, a right
     * column 1.1 cell widths further, each row one cell height lower, and a wider try_hd button in
     * a fourth row. Every button and its label get the same tags. At scale 1 a cell is 330x110,
     * the right column starts 363 to the right and the fourth row is 330 below the first.
     */
    public static void addShopItems(WidgetContainer container, Effect listener, float offsetX, float offsetY, Integer ... tags) {

        float ui_scale = GameRegistry.getInstance().getScale();

        // Cells scale with the UI: at scale 0.8 a cell is 264x88 and the x shift below is 700 *
        // 0.2 = 140; at scale 1 the shift is zero.
        float shop_width = 330 * ui_scale;
        float shop_height = 110 * ui_scale;

        // shifts the grid right when the UI is scaled down
        float shop_x_disabled_fix = 700 * (1.0f - ui_scale);

        // AD-FREE
        ClickableWidget adfree = createShopButton(container, "data/ui/shop.pack", "no-ads", tags);
        // Every other button is placed from adfree's x and y, so moving this one moves the whole
        // grid.
        adfree.setBounds(offsetX + shop_x_disabled_fix, offsetY, shop_width, shop_height);
        adfree.setEffect(listener);
        adfree.setEnabled(false);
        // Each item label uses text scale 1.5 and vertical offset -45, which createItemLabel
        // multiplies by the UI scale.
        createItemLabel(container, adfree, "item_ad_free", listener, 1.5f, -45.0f, tags);
        adfree.setClickHandler(new AdFreeClickHandler());

        // UNLOCK CHAPTERS
        ClickableWidget unlock = createShopButton(container, "data/ui/shop.pack", "unlock", tags);
        // Same row as adfree; the 1.1 factor leaves a gap of a tenth of a cell between the
        // columns.
        unlock.setBounds(adfree.getX() + 1.1f * shop_width, adfree.getY() - 0.0f * shop_height, shop_width, shop_height);
        unlock.setEffect(listener);
        unlock.setEnabled(false);
        createItemLabel(container, unlock, "item_unlock_chapters", listener, 1.5f, -45.0f, tags);
        unlock.setClickHandler(new UnlockChaptersClickHandler());


        // COINS SMALL
        ClickableWidget coins_small = createShopButton(container, "data/ui/shop.pack", "coin", tags);
        // One cell height below adfree, so the rows touch with no gap between them.
        coins_small.setBounds(adfree.getX(), adfree.getY() - 1.0f * shop_height, shop_width, shop_height);
        coins_small.setEffect(listener);
        coins_small.setEnabled(false);
        createItemLabel(container, coins_small, "item_small_coin_pack", listener, 1.5f, -45.0f, tags);
        coins_small.setClickHandler(new SmallCoinClickHandler());

        // COINS NORMAL
        ClickableWidget coins_normal = createShopButton(container, "data/ui/shop.pack", "coin", tags);
        coins_normal.setBounds(adfree.getX() + 1.1f * shop_width, adfree.getY() - 1.0f * shop_height, shop_width, shop_height);
        coins_normal.setEffect(listener);
        coins_normal.setEnabled(false);
        createItemLabel(container, coins_normal, "item_normal_coin_pack", listener, 1.5f, -45.0f, tags);
        coins_normal.setClickHandler(new NormalCoinClickHandler());

        // COINS BIG
        ClickableWidget coins_big = createShopButton(container, "data/ui/shop.pack", "coin", tags);
        coins_big.setBounds(adfree.getX(), adfree.getY() - 2.0f * shop_height, shop_width, shop_height);
        coins_big.setEffect(listener);
        coins_big.setEnabled(false);
        createItemLabel(container, coins_big, "item_big_coin_pack", listener, 1.5f, -45.0f, tags);
        coins_big.setClickHandler(new BigCoinClickHandler());

        // DONATE
        ClickableWidget donate = createShopButton(container, "data/ui/shop.pack", "donation", tags);
        donate.setBounds(adfree.getX() + 1.1f * shop_width * 1, adfree.getY() - 2.0f * shop_height, shop_width, shop_height);
        donate.setEffect(listener);
        donate.setEnabled(false);
        createItemLabel(container, donate, "item_donate", listener, 1.5f, -45.0f, tags);
        donate.setClickHandler(new DonateClickHandler());

        // TRY HD
        ClickableWidget try_hd = createShopButton(container, "data/ui/shop.pack", "try-hd", tags);
        // Starts 0.35 cell widths in and is 1.26 widths wide, so it spans 0.35 to 1.61 widths from
        // adfree's x, across both columns.
        try_hd.setBounds(adfree.getX() + shop_width * 0.35f, adfree.getY() - 3.0f * shop_height, shop_width * 1.26f, shop_height);
        try_hd.setEffect(listener);
        try_hd.setEnabled(false);
        createItemLabel(container, try_hd, "try_hd", listener, 1.5f, -45.0f, tags);
        try_hd.setClickHandler(new TryHdClickHandler());
    }

    /**
     * Looks up the region by atlas path and name, wraps it as a scene2d Image in an ActorWrapper
     * for the widget, and attaches it before returning, so callers set bounds and effects on an
     * already attached widget.
     */
    private static ClickableWidget createShopButton(WidgetContainer container, String atlas_file, String image_name, Integer ... tags) {
        TextureRegion region = GameAssets.getInstance().getRegion(atlas_file, image_name);
        Image image = new Image(region);
        ClickableWidget button = new ClickableWidget(new ActorWrapper(image), tags);
        container.attachSprites(button);
        return button;
    }

    private static TextLabel createItemLabel(WidgetContainer container, ClickableWidget parent, String item_key, Effect listener, float scale_label, float vertical_offset, Integer ... tags) {
        float ui_scale = GameRegistry.getInstance().getScale();
        float vertical_offset_scaled = vertical_offset * ui_scale;
        float label_text_scale = 28.0f;
        BitmapFont font = GameAssets.getInstance().getMainFont();
        // One text line comes to about 28 units times scale_label times the UI scale: e.g. a line
        // height of 56 with scale_label 1.5 gives 28 / 56 * 1.5 = 0.75 before the UI scale.
        float scale_factor = label_text_scale / font.getLineHeight() * scale_label;
        scale_factor *= ui_scale;

        TextLabel textLabel = new TextLabel(item_key, font);
        textLabel.setScaleX(0.1f);
        textLabel.setScaleY(0);
        textLabel.setScaleZ(0);
        textLabel.setFontScale(1.0f);
        textLabel.setFontScale(scale_factor);

        final float topOffset = 0.75f;
        // Wraps left-aligned at three quarters of the button width, unlike the centred wrap of the
        // other label helpers.
        textLabel.setWrapWidth(parent.getWidth() * 0.75f , Align.left);

        ClickableWidget wnd = new ClickableWidget(textLabel, tags);
        GlyphLayout bounds = textLabel.getTextBounds();
        // x is 15 left of the button's centre; y is the button's y plus 75% of its height plus the
        // scaled offset, e.g. a 110-high button at y 0 with offset -45 at scale 1 gives 82.5 - 45
        // = 37.5.
        wnd.setBounds(parent.getX() + parent.getWidth() / 2 - 15, vertical_offset_scaled + (parent.getY() + (topOffset) * parent.getHeight()), bounds.width, bounds.height);
        wnd.setEffect(listener);
        wnd.setEffect(TextBinders.createTextBinder(textLabel, item_key));
        wnd.setEnabled(false);
        wnd.setVisible(false);

        container.attachSprites(wnd);

        return textLabel;
    }

}
