/*
 * Translates the game's short achievement codes into the achievement id constants used by the game
 * services, one fixed pair per code, through a chain of exact string comparisons.
 */
package net.midalor.grandpatable.androidbase.store;

import net.midalor.gameservices.google.AchievementIdResolver;

class StoreProductIds implements AchievementIdResolver {
    @Override
    public String resolve(String code) {
        // Matching is exact and case-sensitive, and a null code throws NullPointerException
        // because equals is called on it. Every listed code maps by the same pattern: "bonus-1"
        // becomes ACHIEVEMENT_ID_BONUS_1, upper-cased, hyphens turned into underscores and
        // prefixed. Each comparison is a full-string match, so "pen" and "penknife" never collide
        // and their order in the chain does not matter.
        if ( code.equals( "coin" ) ) {
            return "ACHIEVEMENT_ID_COIN";
        } else if ( code.equals( "old-friends" ) ) {
            return "ACHIEVEMENT_ID_OLD_FRIENDS";
        } else if ( code.equals( "flower" ) ) {
            return "ACHIEVEMENT_ID_FLOWER";
        } else if ( code.equals( "bonus-1" ) ) {
            return "ACHIEVEMENT_ID_BONUS_1";
        } else if ( code.equals( "bonus-2" ) ) {
            return "ACHIEVEMENT_ID_BONUS_2";
        } else if ( code.equals( "letter" ) ) {
            return "ACHIEVEMENT_ID_LETTER";
        } else if ( code.equals( "a-button" ) ) {
            return "ACHIEVEMENT_ID_A_BUTTON";
        } else if ( code.equals( "pony" ) ) {
            return "ACHIEVEMENT_ID_PONY";
        } else if ( code.equals( "puppetry" ) ) {
            return "ACHIEVEMENT_ID_PUPPETRY";
        } else if ( code.equals( "penknife" ) ) {
            return "ACHIEVEMENT_ID_PENKNIFE";
        } else if ( code.equals( "pen" ) ) {
            return "ACHIEVEMENT_ID_PEN";
        } else if ( code.equals( "school" ) ) {
            return "ACHIEVEMENT_ID_SCHOOL";
        } else if ( code.equals( "stamp" ) ) {
            return "ACHIEVEMENT_ID_STAMP";
        } else if ( code.equals( "africa" ) ) {
            return "ACHIEVEMENT_ID_AFRICA";
        } else if ( code.equals( "train" ) ) {
            return "ACHIEVEMENT_ID_TRAIN";
        } else if ( code.equals( "chopsticks" ) ) {
            return "ACHIEVEMENT_ID_CHOPSTICKS";
        } else if ( code.equals( "claw" ) ) {
            return "ACHIEVEMENT_ID_CLAW";
        } else if ( code.equals( "postcard" ) ) {
            return "ACHIEVEMENT_ID_POSTCARD";
        } else if ( code.equals( "herbarium" ) ) {
            return "ACHIEVEMENT_ID_HERBARIUM";
        } else if ( code.equals( "book" ) ) {
            return "ACHIEVEMENT_ID_BOOK";
        } else {
            // Any code outside the twenty listed, including a differently cased one such as
            // "Coin", yields null rather than an error.
            return null;
        }
    }
}
