/*
 * Unlike the real client, which sends them to Play Games, this stub keeps achievements and scores
 * in memory and sends nothing.
 */
package com.google.android.gms.games;

import android.content.Intent;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Play Games' achievements and leaderboards client (see GameHelper). It keeps the
 * unlocked achievements and each leaderboard's best score in memory.
 */
public class GamesClient {
    private final Set<String> achievements = new LinkedHashSet<String>();
    private final Map<String, Long> scores = new HashMap<String, Long>();

    public void unlockAchievement(String id) {
        achievements.add(id);
    }

    public void submitScore(String leaderboardId, long score) {
        Long best = scores.get(leaderboardId);
        if (best == null || score > best) {
            scores.put(leaderboardId, score);
        }
    }

    public Set<String> getUnlockedAchievements() {
        return achievements;
    }

    public Intent getAchievementsIntent() {
        return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
    }

    public Intent getLeaderboardIntent(String leaderboardId) {
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboard", leaderboardId);
    }
}
