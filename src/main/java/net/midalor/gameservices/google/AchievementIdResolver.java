/*
 * Maps a game-side achievement code to the id unlocked online.
 */
package net.midalor.gameservices.google;

public interface AchievementIdResolver {

    String resolve(String idFromCode);

}
