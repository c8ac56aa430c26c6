package app.dialogs;

/**
 * The constructor always overwrites the "" defaults, so a null argument is stored and returned as
 * null.
 */
public final class PhonemeEntry {

    private String swedishChar = "";
    private String spelling = "";
    private String audioId = "";

    public PhonemeEntry(String swedishCharp, String spellingp, String audioIDp) {
        this.swedishChar = swedishCharp;
        this.spelling = spellingp;
        this.audioId = audioIDp;
    }

    public final String getAudioId() {
        return audioId;
    }

    public final String getSpelling() {
        return spelling;
    }

    public final String getSwedishChar() {
        return swedishChar;
    }
}
