/*
 * Counts touches per puzzle in one lazily created shared instance. Each puzzle start reports the
 * count gathered since the previous start and then clears it, so a puzzle's count reaches
 * analytics only when the next one begins.
 */
package net.midalor.grandpatable.tracking;

import com.telleria.Kiwano3dFramework.grid.Direction;
import com.telleria.Kiwano3dFramework.platform.Analytics;
import com.telleria.Kiwano3dFramework.platform.SessionHolder;

import java.util.Collections;
import java.util.UUID;

/**
 * Counts the touches made on each puzzle and reports them to analytics when the next puzzle
 * starts.
 */
public class Tracker {
    /**
     * Created on the first getInstance call.
     */
    private static Tracker instance;
    private int touches;

    public static Tracker getInstance() {
        if (instance == null) {
            instance = new Tracker();
        }
        return instance;
    }

    /**
     * The count is cleared even when no analytics service is present, so touches are never carried
     * into a later report.
     */
    public void onLevelStarted() {
        Analytics analytics = SessionHolder.getInstance().getAnalytics();
        if (analytics != null) {
            analytics.logEvent("levelStarted", Collections.singletonMap("touchesBefore", touches));
        }
        touches = 0;
    }

    public void trackTouch(UUID entityId, Direction direction) {
        touches++;
    }
}
