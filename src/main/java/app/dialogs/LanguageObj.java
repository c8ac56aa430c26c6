package app.dialogs;

/**
 * One row of the language selector: the stored language code and the name shown on its button.
 */
public final class LanguageObj {

    private String code;
    private String name;

    public LanguageObj(String codep, String namep) {
        this.code = codep;
        this.name = namep;
    }

    public final String getCode() {
        return code;
    }

    public final String getName() {
        return name;
    }
}
