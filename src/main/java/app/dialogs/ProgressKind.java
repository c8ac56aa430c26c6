/*
 * Four kinds, each with a fixed int code. SPEAKING_TOPICS has code 23 but ordinal 3, so use
 * getCode.
 */
package app.dialogs;

public enum ProgressKind {
    BOOKMARK_TOPIC(0),
    USER_LANGUAGE(1),
    WORD_DETECTIVE_PROGRESS(2),
    SPEAKING_TOPICS(23);

    private int code;

    ProgressKind(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
