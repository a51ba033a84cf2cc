/*
 * Click handler for the try-HD button: it passes a KiwanoEvent with id 101 to the registry's
 * action queue, then logs a "CheckHD" analytics event with an empty parameter map.
 */
package net.midalor.grandpatable.shop.ui;

import com.telleria.Kiwano3dFramework.KiwanoUtils.events.KiwanoEvent;
import com.telleria.Kiwano3dFramework.platform.SessionHolder;
import com.telleria.Kiwano3dFramework.ui.ClickHandler;
import com.telleria.Kiwano3dFramework.ui.Rectangle2;
import net.midalor.grandpatable.GameRegistry;

import java.util.HashMap;

class TryHdClickHandler implements ClickHandler {

    @Override
    public void onClick(Rectangle2 button, float screenX, float screenY) {
        GameRegistry.getInstance().getActionQueue().execute(new KiwanoEvent(101));
        SessionHolder.getInstance().getAnalytics().logEvent("CheckHD", new HashMap<String, Object>(2, 1.0f));
    }
}
