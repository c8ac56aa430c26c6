/*
 * Holds one phoneme's letter, spelling and audio id. The constructor always overwrites the ""
 * initializers, so if it is passed null, the getter returns null.
 */
package app.dialogs;

public final class PhonemeEntry {

    private String letter = "";
    private String spelling = "";
    private String audioId = "";

    public PhonemeEntry(String letterp, String spellingp, String audioIDp) {
        this.letter = letterp;
        this.spelling = spellingp;
        this.audioId = audioIDp;
    }

    public final String getAudioId() {
        return audioId;
    }

    public final String getSpelling() {
        return spelling;
    }

    public final String getLetter() {
        return letter;
    }
}
