package net.midalor.grandpatable.model.levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import net.midalor.grandpatable.model.progress.ChapterProgress;

/**
 * The puzzles of each book (chapter) in play order, read once from data/levels/levels.txt, and the
 * order in which the player goes through them. A book's bonus puzzle comes last.
 */
public class LevelCatalog {
    private static LevelCatalog instance;
    private final Array<Array<Entry>> books = new Array<Array<Entry>>();

    /**
     * One puzzle: its board rows, the fewest moves that solve it, whether it is a bonus puzzle,
     * and its solution as column,row,direction steps.
     */
    public static class Entry {
        public final Array<String> rows = new Array<String>();
        public final int par;
        public final boolean bonus;
        public String[] solution = new String[0];

        Entry(int par, boolean bonus) {
            this.par = par;
            this.bonus = bonus;
        }
    }

    public static LevelCatalog getInstance() {
        if (instance == null) {
            instance = new LevelCatalog(Gdx.files.internal("data/levels/levels.txt").readString("UTF-8"));
        }
        return instance;
    }

    LevelCatalog(String text) {
        Entry entry = null;
        for (String line : text.split("\r?\n")) {
            String[] words = line.trim().split(" ");
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            } else if (words[0].equals("chapter")) {
                books.add(new Array<Entry>());
            } else if (words[0].equals("level") || words[0].equals("bonus")) {
                entry = new Entry(Integer.parseInt(words[1]), words[0].equals("bonus"));
                books.peek().add(entry);
            } else if (words[0].equals("solution")) {
                entry.solution = line.trim().substring("solution".length()).trim().split(" ");
            } else {
                entry.rows.add(line.trim());
            }
        }
    }

    public static boolean exists(int book, int level) {
        return getInstance().getEntry(book, level) != null;
    }

    /**
     * @return the puzzle, or null when there is none at that place
     */
    public Entry getEntry(int book, int level) {
        if (book < 0 || book >= books.size || level < 0 || level >= books.get(book).size) {
            return null;
        }
        return books.get(book).get(level);
    }

    public int getBookCount() {
        return books.size;
    }

    /**
     * Puzzles in the book, its bonus puzzle included; 0 for a book that does not exist.
     */
    public int getLevelCount(int book) {
        return book >= 0 && book < books.size ? books.get(book).size : 0;
    }

    public boolean isBonus(int book, int level) {
        Entry entry = getEntry(book, level);
        return entry != null && entry.bonus;
    }

    /**
     * A short name of the puzzle, such as "1-3" for the third puzzle of the first book.
     */
    public String getLabel(int book, int level) {
        return (book + 1) + "-" + (level + 1);
    }

    /**
     * The first puzzle of the book after the given one, going round to the book's start, that is
     * not yet solved; bonus puzzles are left out.
     *
     * @return its index, or -1 when every other puzzle is solved
     */
    public int nextUnsolvedLevel(int book, int level) {
        int count = getLevelCount(book);
        for (int i = 1; i < count; i++) {
            int next = (level + i) % count;
            if (!isBonus(book, next) && !ChapterProgress.getInstance().isSolved(book, next)) {
                return next;
            }
        }
        return -1;
    }

    /**
     * @return the index of the book's bonus puzzle, or -1 when it has none
     */
    public int bonusLevel(int book, int level) {
        for (int i = 0; i < getLevelCount(book); i++) {
            if (isBonus(book, i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Records the stars of a solved puzzle; a better earlier result is kept.
     */
    public void saveStars(int book, int level, int stars) {
        ChapterProgress.getInstance().setStars(book, level, stars);
    }
}
