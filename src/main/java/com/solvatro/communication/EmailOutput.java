/*
 * Result of an email send; the one-argument constructor sets failed, which the gateway fallback
 * uses, and leaves every other field null.
 */
package com.solvatro.communication;

import java.util.Map;

import lombok.Getter;

@Getter
public class EmailOutput {

    private String to;
    private String from;
    private Map<String, Object> data;
    private boolean failed;

    public EmailOutput(boolean failed) {
        this.failed = failed;
    }

    public EmailOutput() {
    }
}
