/*
 * Width and height pair; nothing here assigns them, so new instances read 0.
 */
package app.dialogs;

public final class Dimensions {
    private int width;
    private int height;

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }
}
