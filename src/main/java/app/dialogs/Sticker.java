/*
 * Pairs a sticker name with a count. Both are fixed when the object is built and can only be read
 * through the getters.
 */
package app.dialogs;

public final class Sticker {

    private String name = "";
    private int count = 0;

    public Sticker(String stickerNamep, int countp) {
        this.name = stickerNamep;
        this.count = countp;
    }

    public final int getCount() {
        return count;
    }

    public final String getName() {
        return name;
    }
}
