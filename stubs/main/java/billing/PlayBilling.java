package billing;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Google Play in-app billing, behind AndroidStoreService. There is no store here:
 * every purchase is answered unpaid, except one that a test has let through with approve.
 */
public class PlayBilling {

    /**
     * Told how a purchase ended.
     */
    public interface PurchaseListener {
        void onPurchaseFinished(String productId, boolean paid);
    }

    private static final PlayBilling instance = new PlayBilling();
    private final Set<String> approved = new HashSet<String>();

    public static PlayBilling getInstance() {
        return instance;
    }

    public void purchase(String productId, PurchaseListener listener) {
        boolean paid = approved.remove(productId);
        Log.i("PlayBilling", productId + (paid ? ": paid" : ": not paid"));
        listener.onPurchaseFinished(productId, paid);
    }

    /**
     * Lets the next purchase of that product go through. Only tests call it.
     */
    public void approve(String productId) {
        approved.add(productId);
    }
}
