package app.dialogs;

import java.util.ArrayList;
import java.util.Collections;

public final class QuizChoices {
    private ArrayList<VocabWord> choices;
    private VocabWord answer;
    private boolean shuffled;

    public final ArrayList<VocabWord> getChoices() {
        return choices;
    }

    public final boolean isShuffled() {
        return shuffled;
    }

    public final VocabWord getAnswer() {
        return answer;
    }

    /**
     * Both words are lowercased before the clash check, and clashing list entries are skipped.
     * With maxChoices 4, ten non-clashing words give three words plus the answer. Two words give
     * three choices, and an empty list gives only the answer.
     */
    public final void buildChoices(int maxChoices, ArrayList<VocabWord> wordList, VocabWord answerp) {
        //put the first 'maxChoices'-1 items of the list and the answer in choices, shuffled
        //check if it clashes with the answer, can't have the same word in the list as the answer
        //need to limit the list, especially if the number of words is less than maxChoices
        this.choices = new ArrayList<>();
        this.answer = answerp;

        // Asserts run only when enabled. Otherwise a null list fails with NullPointerException at
        // size().
        assert wordList != null;
        int num = wordList.size();
        int counter = 0;
        for (int i = 0; i < num; i++) {
            String word = wordList.get(i).getWord().toLowerCase();
            assert answer != null;
            String answWord = answer.getWord().toLowerCase();
            if (!kotlin.text.StringsKt.equals(word, answWord, true)) {
                assert choices != null;
                choices.add(wordList.get(i));
                counter++;
            }
            if (counter >= maxChoices-1) break;
        }

        assert choices != null;
        assert answer != null;
        choices.add(answer);
        assert choices != null;
        Collections.shuffle(choices);
    }

    /**
     * Unlike buildChoices, no entry is compared with the answer, so it can appear twice. The
     * shuffled flag ends false here, while buildChoices leaves it unchanged.
     */
    public final void buildChoicesUnfiltered(int maxChoices, ArrayList<VocabWord> wordList, VocabWord answerp) {

        this.choices = new ArrayList<>();
        this.answer = answerp;

        assert wordList != null;
        int num = wordList.size();
        int counter = 0;
        for (int i = 0; i < num; i++) {
            assert choices != null;
            choices.add(wordList.get(i));
            counter++;
            if (counter >= maxChoices-1) break;
        }

        assert choices != null;
        assert answerp != null;
        choices.add(this.answer);
        assert this.choices != null;
        Collections.shuffle(choices);
        this.shuffled = false;
    }

    public final void setShuffled(boolean shuffledp) {
        shuffled = shuffledp;
    }
}
