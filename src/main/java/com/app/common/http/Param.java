/*
 * A name/value pair that buildRequest sends as one form field.
 */
package com.app.common.http;

public class Param {
    String name;
    String value;

    public Param() {
    }

    public Param(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
