package com.telleria.Kiwano3dFramework.platform;

/**
 * Rate-the-app prompt: counts completed levels and asks the platform to show its rate dialog.
 */
public class Ratings {
    private final SessionHolder holder;
    private int levelCount;

    Ratings(SessionHolder holder) {
        this.holder = holder;
    }

    public void countLevel() {
        levelCount++;
    }

    public void prompt() {
        holder.getServices().showRateDialog();
    }
}
