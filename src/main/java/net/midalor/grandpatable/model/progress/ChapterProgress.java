package net.midalor.grandpatable.model.progress;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import net.midalor.grandpatable.model.levels.LevelCatalog;

/**
 * The player's progress through the chapters, kept in preferences that the cloud save syncs:
 * stars per puzzle ("grandpa_solved_lvls", 1 to 3 once solved), puzzles played and coins spent
 * ("user_memento_progress"), and solutions bought ("memento_unlock_info"). Every star earned is a
 * coin; chapters open by coins (LevelUnlock) and solutions cost coins.
 */
public class ChapterProgress {
    public static final String SOLVED = "grandpa_solved_lvls";
    public static final String PROGRESS = "user_memento_progress";
    public static final String UNLOCKS = "memento_unlock_info";
    /** Key prefixes of the stars, the played marks and the bought solutions; then chapter_puzzle. */
    public static final String STARS_KEY = "solved_";
    public static final String PLAYED_KEY = "played_";
    public static final String UNLOCKED_KEY = "unlocked_";
    public static final String SPENT_KEY = "spent_coins";
    /** Coins a solution costs before the puzzle's bonus. */
    static final int SOLUTION_PRICE = 3;

    private static ChapterProgress instance;

    private final LevelCatalog catalog = LevelCatalog.getInstance();
    private final Preferences solved = Gdx.app.getPreferences(SOLVED);
    private final Preferences progress = Gdx.app.getPreferences(PROGRESS);
    private final Preferences unlocks = Gdx.app.getPreferences(UNLOCKS);

    public static ChapterProgress getInstance() {
        if (instance == null) {
            instance = new ChapterProgress();
        }
        return instance;
    }

    /**
     * Drops the loaded progress, so the next getInstance reads the saves again.
     */
    public static void reset() {
        instance = null;
    }

    public static boolean isBonusPuzzle(int chapter, int puzzle) {
        return LevelCatalog.getInstance().isBonus(chapter, puzzle);
    }

    private static String key(String prefix, int chapter, int puzzle) {
        return prefix + chapter + "_" + puzzle;
    }

    /**
     * All stars earned, in every chapter.
     */
    public int getCoins() {
        int coins = 0;
        for (int chapter = 0; chapter < catalog.getBookCount(); chapter++) {
            for (int puzzle = 0; puzzle < getPuzzleCount(chapter); puzzle++) {
                coins += getStarCount(chapter, puzzle);
            }
        }
        return coins;
    }

    /**
     * Coins spent on solutions.
     */
    public int getSpent() {
        return progress.getInteger(SPENT_KEY, 0);
    }

    public int getPuzzleCount(int chapter) {
        return catalog.getLevelCount(chapter);
    }

    public int getStarCount(int chapter, int puzzle) {
        return solved.getInteger(key(STARS_KEY, chapter, puzzle), 0);
    }

    /**
     * Keeps the better of the saved and the given stars.
     */
    public void setStars(int chapter, int puzzle, int stars) {
        if (stars > getStarCount(chapter, puzzle)) {
            solved.putInteger(key(STARS_KEY, chapter, puzzle), stars);
            solved.flush();
        }
    }

    public boolean isSolved(int chapter, int puzzle) {
        return getStarCount(chapter, puzzle) > 0;
    }

    public boolean isLevelPlayed(int chapter, int puzzle) {
        return progress.getInteger(key(PLAYED_KEY, chapter, puzzle), 0) > 0;
    }

    public void markPlayed(int chapter, int puzzle) {
        if (!isLevelPlayed(chapter, puzzle)) {
            progress.putInteger(key(PLAYED_KEY, chapter, puzzle), 1);
            progress.flush();
        }
    }

    /**
     * The first puzzle of a chapter is open; a later one once it or the one before is solved; the
     * bonus puzzle once every other puzzle of the chapter is solved.
     */
    public boolean isLevelAvailable(int chapter, int puzzle) {
        if (isBonusPuzzle(chapter, puzzle)) {
            for (int i = 0; i < getPuzzleCount(chapter); i++) {
                if (!isBonusPuzzle(chapter, i) && !isSolved(chapter, i)) {
                    return false;
                }
            }
            return true;
        }
        return puzzle == 0 || isSolved(chapter, puzzle) || isSolved(chapter, puzzle - 1);
    }

    /**
     * Stars of the row of three puzzles that holds this one: 9 at most.
     */
    public int getLotCount(int chapter, int puzzle) {
        int stars = 0;
        for (int i = puzzle / 3 * 3; i < puzzle / 3 * 3 + 3; i++) {
            stars += getStarCount(chapter, i);
        }
        return stars;
    }

    /**
     * The string key of the chapter's name, in every string table.
     */
    public String getTitleKey(int chapter) {
        return "chapter_name_" + chapter;
    }

    /**
     * The puzzle's number as the player reads it: from 1, and "B" for the bonus puzzle.
     */
    public String getPuzzleNumber(int chapter, int puzzle) {
        return isBonusPuzzle(chapter, puzzle) ? "B" : String.valueOf(puzzle + 1);
    }

    /**
     * The puzzle index of a level, or -1 when there is no such level.
     */
    public int findPuzzle(int chapter, int level) {
        return LevelCatalog.exists(chapter, level) ? level : -1;
    }

    public int getPrice(int chapter, int level) {
        return SOLUTION_PRICE;
    }

    /**
     * Each star earned on the puzzle takes a coin off its solution's price.
     */
    public int getBonus(int chapter, int puzzle) {
        return getStarCount(chapter, puzzle);
    }

    /**
     * True once the puzzle's solution is bought.
     */
    public boolean isUnlocked(int chapter, int puzzle) {
        return unlocks.getBoolean(key(UNLOCKED_KEY, chapter, puzzle), false);
    }

    /**
     * @param balance the coins left after paying the price
     */
    public boolean canUnlock(int chapter, int puzzle, int balance) {
        return puzzle >= 0 && balance >= 0;
    }

    /**
     * Buys the puzzle's solution with the given coins when they pay for it.
     *
     * @return true when it was bought
     */
    public boolean unlock(int chapter, int puzzle, int coins) {
        int cost = getPrice(chapter, puzzle) - getBonus(chapter, puzzle);
        if (!canUnlock(chapter, puzzle, coins - cost)) {
            return false;
        }
        progress.putInteger(SPENT_KEY, getSpent() + cost);
        progress.flush();
        unlocks.putBoolean(key(UNLOCKED_KEY, chapter, puzzle), true);
        unlocks.flush();
        return true;
    }
}
