/*
 * Groups a topic's id, color code and Translations content, all set by the constructor. getContent
 * returns the stored Translations object itself, so calling its setters changes what this
 * TopicInfo holds.
 */
package app.dialogs;

public final class TopicInfo {
    private String title;
    private String topicId;
    private String colorCode;
    private Translations content;

    public TopicInfo(String titlep, String topicIDp, String colorCodep, Translations contentp) {
        this.title = titlep;
        this.topicId = topicIDp;
        this.colorCode = colorCodep;
        this.content = contentp;
    }

    public final String getColorCode() {
        return colorCode;
    }

    public final String getTopicId() {
        return topicId;
    }

    public final Translations getContent() {
        return content;
    }
}
