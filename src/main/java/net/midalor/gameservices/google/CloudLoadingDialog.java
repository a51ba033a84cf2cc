/*
 * Progress dialog shown while cloud states load; a touch on it hides it, and onStateLoaded still
 * dismisses it after the last answer.
 */
package net.midalor.gameservices.google;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.MotionEvent;

class CloudLoadingDialog extends ProgressDialog {
    final GameServicesManager manager;

    CloudLoadingDialog(GameServicesManager manager, Context context) {
        super(context);
        this.manager = manager;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        hide();
        return super.onTouchEvent(event);
    }
}
