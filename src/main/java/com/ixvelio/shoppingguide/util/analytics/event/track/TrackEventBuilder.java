/*
 * A mutable holder for one click event's type, title, page path, content type and extra
 * properties, whose fields match the arguments ClickTrackHelper.trackClick takes. Every field
 * starts null, and nothing checks that a field is set before it is read.
 */
package com.ixvelio.shoppingguide.util.analytics.event.track;

import java.util.Properties;

/**
 * Collects the parts of one tracked event.
 */
public class TrackEventBuilder {
    private String eventType;
    private String eventTitle;
    private String pagePath;
    private String contentType;
    /**
     * Stored by reference, so later changes to the passed Properties show through getProperties.
     */
    private Properties properties;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getPagePath() {
        return pagePath;
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }
}
