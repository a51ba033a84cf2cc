/*
 * Decides whether a chapter index is open. Chapter 0 and any purchased chapter pass at once, and
 * every chapter passes when everything is unlocked. Otherwise GrandpaGame.soundEnabled selects the
 * test. One test compares the ChapterProgress coin total against getThreshold. The other asks
 * whether the previous chapter's last puzzle that is not a bonus puzzle has been solved.
 */
package net.midalor.grandpatable.history.unlock;

import com.badlogic.gdx.math.MathUtils;

import net.midalor.grandpatable.GrandpaGame;
import net.midalor.grandpatable.ads.AdManager;
import net.midalor.grandpatable.model.progress.ChapterProgress;

public class LevelUnlock {

    public boolean isUnlocked(int index) {
        if (!AdManager.isEverythingUnlocked() && !AdManager.isChapterPurchased(index) &&
                index != 0) {
            if (GrandpaGame.soundEnabled) {
                return checkCoins(index);
            } else {
                return checkSolved(index);
            }
        } else {
            return true;
        }
    }

    private boolean checkCoins(int index) {
        ChapterProgress progress = ChapterProgress.getInstance();
        int current = progress.getCoins();
        return (current >= getThreshold(index));
    }

    private boolean checkSolved(int index) {
        ChapterProgress prog = ChapterProgress.getInstance();
        // Takes the last puzzle index of chapter index-1 and steps back one if isBonusPuzzle marks
        // it. With 12 puzzles the index is 11, or 10 when puzzle 11 is a bonus puzzle.
        int previousChapter = index - 1;
        int puzzleNmb = prog.getPuzzleCount(previousChapter) - 1;
        puzzleNmb = ChapterProgress.isBonusPuzzle(previousChapter, puzzleNmb) ? puzzleNmb - 1 : puzzleNmb;
        return prog.isSolved(previousChapter, puzzleNmb);
    }

    /**
     * Sums the puzzle counts of chapters 0 through chapterIndex-1 and triples the sum. It then
     * scales by 0.77777 for indices up to 1, or by 0.9 otherwise, and rounds. Counts 10 and 12 at
     * index 2 give 66*0.9=59.4, which rounds to 59. Index 1 with 10 puzzles gives about 23.33,
     * which rounds to 23. Index 0 gives 0.
     */
    public int getThreshold(int chapterIndex) {
        ChapterProgress progress = ChapterProgress.getInstance();
        int totalPuzzles = 0;
        for (int i = 0; i < chapterIndex; i++) {
            totalPuzzles += progress.getPuzzleCount(i);
        }
        // three coins per puzzle of every earlier chapter, then discounted
        totalPuzzles = totalPuzzles * 3;
        float multiplier = 0.9f;
        if (chapterIndex <= 1) {
            multiplier = 0.77777f;
        }
        return MathUtils.round(totalPuzzles * multiplier);
    }
}
