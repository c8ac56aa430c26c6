/*
 * Wraps a Topic and copies its title and subtitle once, at construction. getTopicName instead asks
 * the Topic through name() on every call. A null topic makes the constructor throw
 * NullPointerException.
 */
package app.dialogs;

public final class TopicItem {
    private final Topic topic;
    private String title;
    private String subtitle;

    public TopicItem(Topic topicp) {
        this.title = "";
        this.subtitle = "";
        this.topic = topicp;
        this.title = this.topic.getTitle();
        this.subtitle = this.topic.getSubtitle();
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getTitle() {
        return title;
    }

    public final String getTopicName() {
        return topic.name();
    }

    public final Topic getTopic() {
        return topic;
    }
}
