/*
 * Click handler for the normal coin pack: any click, whatever the button or coordinates, calls
 * buyNormalCoins on the session's shop.
 */
package net.midalor.grandpatable.shop.ui;

import com.telleria.Kiwano3dFramework.platform.SessionHolder;
import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;

class NormalCoinClickHandler implements ClickHandler {

    @Override
    public void onClick(Rectangle2 button, float screenX, float screenY) {
        SessionHolder.getInstance().getShop().buyNormalCoins();
    }
}
