/*
 * Holds a category's id, title and background drawable. The constructor sets all three and there
 * are no setters, so the values can only be read through the getters.
 */
package app.dialogs;

import android.graphics.drawable.Drawable;

public final class CategoryCard {

    private int categoryId = 0;
    private String title;
    private Drawable background;

    public CategoryCard(int categoryIdp, String titlep, Drawable backgroundp) {
        this.categoryId = categoryIdp;
        this.title = titlep;
        this.background = backgroundp;
    }

    public final Drawable getBackground() {
        return background;
    }

    public final int getCategoryId() {
        return categoryId;
    }

    public final String getTitle() {
        return title;
    }
}
