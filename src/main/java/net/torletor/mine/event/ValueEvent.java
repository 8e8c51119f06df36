/*
 * Carries one string value, read through its getter by subscribers.
 */
package net.torletor.mine.event;

public class ValueEvent {

    private String value;

    public ValueEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
