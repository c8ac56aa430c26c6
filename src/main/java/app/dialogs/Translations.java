/*
 * A plain mutable holder for one text per language, with no fallback between languages and no
 * checks: each setter stores exactly what it gets, null and empty strings included, and each
 * getter returns the stored value. Instances are shared by reference, since TopicInfo.getContent
 * hands out the object it holds, so a setter call is seen by every holder. There is no equals or
 * hashCode, so two instances with the same texts still compare unequal.
 */
package app.dialogs;

/**
 * Holds one text in 29 languages, each reached only through its own getter and setter. No method
 * maps a language code to a field, so adding a language needs a new field and a new pair.
 */
public final class Translations {
    /**
     * Every language starts as "", so a getter returns null only after its setter was given null.
     */
    private String english = "";
    private String arabic = "";
    private String french = "";
    private String german = "";
    private String portuguese = "";
    private String spanish = "";
    private String turkish = "";
    private String vietnamese = "";
    private String hindi = "";
    private String dutch = "";
    private String indonesian = "";
    private String italian = "";
    private String japanese = "";
    private String russian = "";
    private String korean = "";
    private String swedish = "";
    private String finnish = "";
    private String romanian = "";
    private String thai = "";
    private String bengali = "";
    private String malay = "";
    private String norwegian = "";
    private String czech = "";
    private String greek = "";
    private String danish = "";
    private String ukrainian = "";
    private String hungarian = "";
    private String polish = "";
    /**
     * This is the only Chinese field and it holds the simplified script; there is no field for the
     * traditional script.
     */
    private String chineseSimplified = "";

    /**
     * Accessors are not listed in field order, and that order carries no meaning. Every language
     * has exactly one getter and one setter.
     */
    public final String getArabic() {
        return this.arabic;
    }

    public final void setArabic(String value) {
        // Setting null here makes getArabic return null. The same holds for every other language.
        this.arabic = value;
    }

    public final String getBengali() {
        return this.bengali;
    }

    public final void setBengali(String value) {
        this.bengali = value;
    }

    public final String getChineseSimplified() {
        return this.chineseSimplified;
    }

    public final void setChineseSimplified(String value) {
        // Like every setter, this replaces the earlier value and keeps no record of it, so when
        // several sources fill one object, the last write wins.
        this.chineseSimplified = value;
    }

    public final String getCzech() {
        return this.czech;
    }

    public final void setCzech(String value) {
        this.czech = value;
    }

    public final String getDanish() {
        return this.danish;
    }

    public final void setDanish(String value) {
        this.danish = value;
    }

    public final String getDutch() {
        return this.dutch;
    }

    public final void setDutch(String value) {
        this.dutch = value;
    }

    public final String getEnglish() {
        // Returns the text exactly as stored, with no trimming or case change.
        return this.english;
    }

    public final void setEnglish(String value) {
        // English is stored the same way as the other languages; nothing here treats it as a
        // default or copies it into languages left empty.
        this.english = value;
    }

    public final String getFinnish() {
        return this.finnish;
    }

    public final void setFinnish(String value) {
        this.finnish = value;
    }

    public final String getFrench() {
        return this.french;
    }

    public final void setFrench(String value) {
        this.french = value;
    }

    public final String getGerman() {
        return this.german;
    }

    public final void setGerman(String value) {
        this.german = value;
    }

    public final String getGreek() {
        return this.greek;
    }

    public final void setGreek(String value) {
        this.greek = value;
    }

    public final String getHindi() {
        return this.hindi;
    }

    public final void setHindi(String value) {
        this.hindi = value;
    }

    public final String getHungarian() {
        return this.hungarian;
    }

    public final void setHungarian(String value) {
        this.hungarian = value;
    }

    public final String getIndonesian() {
        return this.indonesian;
    }

    public final void setIndonesian(String value) {
        this.indonesian = value;
    }

    public final String getItalian() {
        return this.italian;
    }

    public final void setItalian(String value) {
        this.italian = value;
    }

    public final String getJapanese() {
        return this.japanese;
    }

    public final void setJapanese(String value) {
        this.japanese = value;
    }

    public final String getKorean() {
        return this.korean;
    }

    public final void setKorean(String value) {
        this.korean = value;
    }

    public final String getMalay() {
        return this.malay;
    }

    public final void setMalay(String value) {
        this.malay = value;
    }

    public final String getNorwegian() {
        return this.norwegian;
    }

    public final void setNorwegian(String value) {
        this.norwegian = value;
    }

    public final String getPolish() {
        return this.polish;
    }

    public final void setPolish(String value) {
        this.polish = value;
    }

    public final String getPortuguese() {
        return this.portuguese;
    }

    public final void setPortuguese(String value) {
        this.portuguese = value;
    }

    public final String getRomanian() {
        return this.romanian;
    }

    public final void setRomanian(String value) {
        this.romanian = value;
    }

    public final String getRussian() {
        return this.russian;
    }

    public final void setRussian(String value) {
        this.russian = value;
    }

    public final String getSpanish() {
        return this.spanish;
    }

    public final void setSpanish(String value) {
        this.spanish = value;
    }

    public final String getSwedish() {
        return this.swedish;
    }

    public final void setSwedish(String value) {
        this.swedish = value;
    }

    public final String getThai() {
        return this.thai;
    }

    public final void setThai(String value) {
        this.thai = value;
    }

    public final String getTurkish() {
        return this.turkish;
    }

    public final void setTurkish(String value) {
        this.turkish = value;
    }

    public final String getUkrainian() {
        return this.ukrainian;
    }

    public final void setUkrainian(String value) {
        this.ukrainian = value;
    }

    public final String getVietnamese() {
        return this.vietnamese;
    }

    public final void setVietnamese(String value) {
        this.vietnamese = value;
    }
}
