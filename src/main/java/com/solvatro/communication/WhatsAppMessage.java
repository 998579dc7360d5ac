/*
 * Mutable holder for a WhatsApp send: a recipient identifier, a template name and its ordered
 * parameters. params starts as an empty list, so callers can add to getParams() without setting it
 * first.
 */
package com.solvatro.communication;

import java.util.ArrayList;
import java.util.List;

public class WhatsAppMessage {

    private String identifier;

    private String template;

    private List<String> params = new ArrayList<>();

    public String getIdentifier() {
        return this.identifier;
    }

    public String getTemplate() {
        return this.template;
    }

    public List<String> getParams() {
        return this.params;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setParams(List<String> params) {
        this.params = params;
    }
}
