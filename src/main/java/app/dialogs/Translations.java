package app.dialogs;

/**
 * Holds 29 string entries, each reached only through its own getter and setter. No method maps a
 * number to a field, so adding an entry needs a new field and a new pair.
 */
public final class Translations {
    /**
     * Every entry starts as "", so a getter returns null only after its setter was given null.
     */
    private String entry01 = "";
    private String entry02 = "";
    private String entry03 = "";
    private String entry04 = "";
    private String entry05 = "";
    private String entry06 = "";
    private String entry07 = "";
    private String entry08 = "";
    private String entry09 = "";
    private String entry10 = "";
    private String entry11 = "";
    private String entry12 = "";
    private String entry13 = "";
    private String entry14 = "";
    private String entry15 = "";
    private String entry16 = "";
    private String entry17 = "";
    private String entry18 = "";
    private String entry19 = "";
    private String entry20 = "";
    private String entry21 = "";
    private String entry22 = "";
    private String entry23 = "";
    private String entry24 = "";
    private String entry25 = "";
    private String entry26 = "";
    private String entry27 = "";
    private String entry28 = "";
    private String entry29 = "";

    /**
     * Accessors are listed out of numeric order, and that order carries no meaning. Every entry
     * from 01 to 29 has exactly one getter and one setter.
     */
    public final String getEntry02() {
        return this.entry02;
    }

    /**
     * Setters store the value as given, with no trimming or checks. An instance reached through
     * TopicInfo.getContent is shared, so a value set here is seen by every holder.
     */
    public final void setEntry02(String value) {
        this.entry02 = value;
    }

    public final String getEntry20() {
        return this.entry20;
    }

    public final void setEntry20(String value) {
        this.entry20 = value;
    }

    public final String getEntry29() {
        return this.entry29;
    }

    public final void setEntry29(String value) {
        this.entry29 = value;
    }

    public final String getEntry23() {
        return this.entry23;
    }

    public final void setEntry23(String value) {
        this.entry23 = value;
    }

    public final String getEntry25() {
        return this.entry25;
    }

    public final void setEntry25(String value) {
        this.entry25 = value;
    }

    public final String getEntry10() {
        return this.entry10;
    }

    public final void setEntry10(String value) {
        this.entry10 = value;
    }

    public final String getEntry01() {
        return this.entry01;
    }

    public final void setEntry01(String value) {
        this.entry01 = value;
    }

    public final String getEntry17() {
        return this.entry17;
    }

    public final void setEntry17(String value) {
        this.entry17 = value;
    }

    public final String getEntry03() {
        return this.entry03;
    }

    public final void setEntry03(String value) {
        this.entry03 = value;
    }

    public final String getEntry04() {
        return this.entry04;
    }

    public final void setEntry04(String value) {
        this.entry04 = value;
    }

    public final String getEntry24() {
        return this.entry24;
    }

    public final void setEntry24(String value) {
        this.entry24 = value;
    }

    public final String getEntry09() {
        return this.entry09;
    }

    public final void setEntry09(String value) {
        this.entry09 = value;
    }

    public final String getEntry27() {
        return this.entry27;
    }

    public final void setEntry27(String value) {
        this.entry27 = value;
    }

    public final String getEntry11() {
        return this.entry11;
    }

    public final void setEntry11(String value) {
        this.entry11 = value;
    }

    public final String getEntry12() {
        return this.entry12;
    }

    public final void setEntry12(String value) {
        this.entry12 = value;
    }

    public final String getEntry13() {
        return this.entry13;
    }

    public final void setEntry13(String value) {
        this.entry13 = value;
    }

    public final String getEntry15() {
        return this.entry15;
    }

    public final void setEntry15(String value) {
        this.entry15 = value;
    }

    public final String getEntry21() {
        return this.entry21;
    }

    public final void setEntry21(String value) {
        this.entry21 = value;
    }

    public final String getEntry22() {
        return this.entry22;
    }

    public final void setEntry22(String value) {
        this.entry22 = value;
    }

    public final String getEntry28() {
        return this.entry28;
    }

    public final void setEntry28(String value) {
        this.entry28 = value;
    }

    public final String getEntry05() {
        return this.entry05;
    }

    public final void setEntry05(String value) {
        this.entry05 = value;
    }

    public final String getEntry18() {
        return this.entry18;
    }

    public final void setEntry18(String value) {
        this.entry18 = value;
    }

    public final String getEntry14() {
        return this.entry14;
    }

    public final void setEntry14(String value) {
        this.entry14 = value;
    }

    public final String getEntry06() {
        return this.entry06;
    }

    public final void setEntry06(String value) {
        this.entry06 = value;
    }

    public final String getEntry16() {
        return this.entry16;
    }

    public final void setEntry16(String value) {
        this.entry16 = value;
    }

    public final String getEntry19() {
        return this.entry19;
    }

    public final void setEntry19(String value) {
        this.entry19 = value;
    }

    public final String getEntry07() {
        return this.entry07;
    }

    public final void setEntry07(String value) {
        this.entry07 = value;
    }

    public final String getEntry26() {
        return this.entry26;
    }

    public final void setEntry26(String value) {
        this.entry26 = value;
    }

    public final String getEntry08() {
        return this.entry08;
    }

    public final void setEntry08(String value) {
        this.entry08 = value;
    }
}
