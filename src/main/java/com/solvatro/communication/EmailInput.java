/*
 * Holds an email request for the communication service: the recipient, a subject, either literal
 * content or a template name with its data map, and an HTML flag. The constructor is
 * package-private, so code outside this package builds instances only through EmailInputBuilder.
 * Each build() copies the builder's current values, so one builder can make several inputs. Every
 * field stays as set, and unset ones stay null.
 */
package com.solvatro.communication;

import java.util.Map;

public class EmailInput {

    private String to;
    private String subject;
    private String content;
    private Map<String, Object> data;
    private String templateName;
    /**
     * Defaults to true here and in the builder, so an email is sent as HTML unless html(false) is
     * called.
     */
    private boolean html = true;

    EmailInput(String to, String subject, String content, Map<String, Object> data, String templateName, boolean html) {
        this.to = to;
        this.subject = subject;
        this.content = content;
        // The map is kept by reference, so later changes to it by the caller show up in this
        // input.
        this.data = data;
        this.templateName = templateName;
        this.html = html;
    }

    public static EmailInputBuilder builder() {
        return new EmailInputBuilder();
    }

    public String getTo() {
        return this.to;
    }

    public String getSubject() {
        return this.subject;
    }

    public String getContent() {
        return this.content;
    }

    public Map<String, Object> getData() {
        return this.data;
    }

    public String getTemplateName() {
        return this.templateName;
    }

    public boolean isHtml() {
        return this.html;
    }

    /**
     * Fluent setters each return the same builder, so calls chain, and a later call to a setter
     * overwrites the earlier value.
     */
    public static class EmailInputBuilder {
        private String to;
        private String subject;
        private String content;
        private Map<String, Object> data;
        private String templateName;
        private boolean html = true;

        EmailInputBuilder() {
        }

        public EmailInput.EmailInputBuilder to(String to) {
            this.to = to;
            return this;
        }

        public EmailInput.EmailInputBuilder subject(String subject) {
            this.subject = subject;
            return this;
        }

        public EmailInput.EmailInputBuilder content(String content) {
            this.content = content;
            return this;
        }

        public EmailInput.EmailInputBuilder data(Map<String, Object> data) {
            this.data = data;
            return this;
        }

        public EmailInput.EmailInputBuilder templateName(String templateName) {
            this.templateName = templateName;
            return this;
        }

        public EmailInput.EmailInputBuilder html(boolean html) {
            this.html = html;
            return this;
        }

        public EmailInput build() {
            return new EmailInput(this.to, this.subject, this.content, this.data, this.templateName, this.html);
        }

        @Override
        public String toString() {
            return "EmailInput.EmailInputBuilder(to=" + this.to + ", subject=" + this.subject + ", content=" + this.content + ", data=" + this.data + ", templateName=" + this.templateName + ", html=" + this.html + ")";
        }
    }
}
