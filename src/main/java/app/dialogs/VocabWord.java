/*
 * Holds one vocabulary word together with its card state for the picture memory game. The
 * constructor sets only the English and Spanish text and the picture and sound names. The
 * translations and the topic start as empty strings and are filled afterwards through the
 * short-code setters, so an unset language reads as "" unless a setter stored null. getWord and
 * getSpanish read the same field, which setEs overwrites. copy clones the object so two cards of
 * one word keep their own faceUp, matched and revealed flags.
 */
package app.dialogs;

import android.content.Context;

/**
 * One vocabulary word: the English and Spanish text, its picture and sound names, the translations
 * of a topic file's fifth field and, in the picture memory game, the card state.
 */
public final class VocabWord implements Cloneable {
    /**
     * Text fields start as "", so a word built before its translations are set answers with empty
     * text rather than null.
     */
    private String english = "";
    private String arabic = "";
    private String bengali = "";
    private String czech = "";
    private String danish = "";
    private String german = "";
    /**
     * Spanish is the word being learnt. The constructor's spanishp lands here, and setEs
     * overwrites it.
     */
    private String spanish = "";
    private String finnish = "";
    private String french = "";
    private String greek = "";
    private String hebrew = "";
    private String hindi = "";
    private String hungarian = "";
    private String indonesian = "";
    private String italian = "";
    private String japanese = "";
    private String korean = "";
    private String malay = "";
    private String norwegian = "";
    private String dutch = "";
    private String polish = "";
    private String portuguese = "";
    private String romanian = "";
    private String russian = "";
    private String swedish = "";
    private String thai = "";
    private String turkish = "";
    private String ukrainian = "";
    private String vietnamese = "";
    private String chineseSimplified = "";
    private String chineseTraditional = "";
    private String imageName = "";
    private String audioName = "";
    private String topic = "";
    /**
     * Card flags default to false, so a new word starts face down, unmatched and not revealed.
     */
    private boolean faceUp;
    private boolean matched;
    private boolean revealed;
    private boolean audioMuted;

    /**
     * Assigns the four text arguments as given, with no null check. A null argument therefore
     * replaces the "" default and is what the matching getter returns.
     */
    public VocabWord(Context context, String englishp, String spanishp, String imageNamep, String audioNamep) {
        this.english = englishp;
        this.spanish = spanishp;
        this.imageName = imageNamep;
        this.audioName = audioNamep;
    }

    /** The word being learnt: the Spanish text. */
    public final String getWord() {
        return spanish;
    }

    public final String getEnglish() {
        return english;
    }

    public final String getArabic() {
        return arabic;
    }

    public final String getBengali() {
        return bengali;
    }

    public final String getCzech() {
        return czech;
    }

    public final String getDanish() {
        return danish;
    }

    public final String getGerman() {
        return german;
    }

    public final String getSpanish() {
        return spanish;
    }

    public final String getFinnish() {
        return finnish;
    }

    public final String getFrench() {
        return french;
    }

    public final String getGreek() {
        return greek;
    }

    public final String getHebrew() {
        return hebrew;
    }

    public final String getHindi() {
        return hindi;
    }

    public final String getHungarian() {
        return hungarian;
    }

    public final String getIndonesian() {
        return indonesian;
    }

    public final String getItalian() {
        return italian;
    }

    public final String getJapanese() {
        return japanese;
    }

    public final String getKorean() {
        return korean;
    }

    public final String getMalay() {
        return malay;
    }

    public final String getNorwegian() {
        return norwegian;
    }

    public final String getDutch() {
        return dutch;
    }

    public final String getPolish() {
        return polish;
    }

    public final String getPortuguese() {
        return portuguese;
    }

    public final String getRomanian() {
        return romanian;
    }

    public final String getRussian() {
        return russian;
    }

    public final String getSwedish() {
        return swedish;
    }

    public final String getThai() {
        return thai;
    }

    public final String getTurkish() {
        return turkish;
    }

    public final String getUkrainian() {
        return ukrainian;
    }

    public final String getVietnamese() {
        return vietnamese;
    }

    public final String getChineseSimplified() {
        return chineseSimplified;
    }

    public final String getChineseTraditional() {
        return chineseTraditional;
    }

    public final String getImageName() {
        return imageName;
    }

    public final String getAudioName() {
        return audioName;
    }

    public final String getTopic() {
        return topic;
    }

    /**
     * topic stays "" until this is called, since the constructor does not set it.
     */
    public final void setTopic(String topicp) {
        this.topic = topicp;
    }

    /**
     * The setter suffixes are language codes, in the same order as the index positions of Topic's
     * name functions.
     */
    public final void setAr(String value) {
        this.arabic = value;
    }

    public final void setBn(String value) {
        this.bengali = value;
    }

    public final void setCs(String value) {
        this.czech = value;
    }

    public final void setDa(String value) {
        this.danish = value;
    }

    public final void setDe(String value) {
        this.german = value;
    }

    /**
     * Replaces the constructor's Spanish text, and with it what getWord returns.
     */
    public final void setEs(String value) {
        this.spanish = value;
    }

    public final void setFi(String value) {
        this.finnish = value;
    }

    public final void setFr(String value) {
        this.french = value;
    }

    public final void setGr(String value) {
        this.greek = value;
    }

    public final void setHe(String value) {
        this.hebrew = value;
    }

    public final void setHi(String value) {
        this.hindi = value;
    }

    public final void setHu(String value) {
        this.hungarian = value;
    }

    public final void setId(String value) {
        this.indonesian = value;
    }

    public final void setIt(String value) {
        this.italian = value;
    }

    public final void setJa(String value) {
        this.japanese = value;
    }

    public final void setKo(String value) {
        this.korean = value;
    }

    public final void setMs(String value) {
        this.malay = value;
    }

    public final void setNb(String value) {
        this.norwegian = value;
    }

    public final void setNl(String value) {
        this.dutch = value;
    }

    public final void setPl(String value) {
        this.polish = value;
    }

    public final void setPo(String value) {
        this.polish = value;
    }

    public final void setPt(String value) {
        this.portuguese = value;
    }

    public final void setRo(String value) {
        this.romanian = value;
    }

    public final void setRu(String value) {
        this.russian = value;
    }

    public final void setSv(String value) {
        this.swedish = value;
    }

    public final void setTh(String value) {
        this.thai = value;
    }

    public final void setTr(String value) {
        this.turkish = value;
    }

    public final void setUk(String value) {
        this.ukrainian = value;
    }

    public final void setVi(String value) {
        this.vietnamese = value;
    }

    public final void setCns(String value) {
        this.chineseSimplified = value;
    }

    public final void setCnt(String value) {
        this.chineseTraditional = value;
    }

    public final boolean isFaceUp() {
        return faceUp;
    }

    public final void setFaceUp(boolean value) {
        this.faceUp = value;
    }

    public final boolean isMatched() {
        return matched;
    }

    public final void setMatched(boolean value) {
        this.matched = value;
    }

    public final boolean isRevealed() {
        return revealed;
    }

    public final void setRevealed(boolean value) {
        this.revealed = value;
    }

    public final boolean isAudioMuted() {
        return audioMuted;
    }

    /** A separate card for the same word: every field, card state included, is copied. */
    public final VocabWord copy() {
        // Object.clone copies each field. The Strings are shared, but they are immutable, so one
        // card cannot change the other's text. The boolean flags are copied by value, so turning
        // the copy face up leaves the original face down.
        try {
            return (VocabWord) super.clone();
        } catch (CloneNotSupportedException e) {
            // VocabWord implements Cloneable, so clone does not throw here. The catch only turns
            // the checked exception into an unchecked AssertionError.
            throw new AssertionError(e);
        }
    }
}
