package net.torletor.mine.event;

/**
 * Asks to remove one collected item: its kind ("news", "post" or "comb") and its id.
 */
public class RemoveCollectionEvent {

    private String type;
    private String id;

    public RemoveCollectionEvent(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
