/*
 * Maps one item element of an RSS feed with Simple XML. strict = false lets unknown child elements
 * be skipped, and required = false on every element leaves an absent one null instead of failing
 * the parse.
 */
package ru.jalvetix.mobile.domain.entities;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One item of the RSS channel; date is pubDate as written in the feed.
 */
@Root(name = "item", strict = false)
public class RssItem {

    @Element(name = "title", required = false)
    public String title;
    @Element(name = "description", required = false)
    public String description;
    @Element(name = "link", required = false)
    public String link;
    @Element(name = "pubDate", required = false)
    public String date;
    @Element(name = "enclosure", required = false)
    public Enclosure enclosure;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getDate() {
        return date;
    }

    public Enclosure getEnclosure() {
        return enclosure;
    }

    /**
     * The enclosure element carries its media address in the url attribute rather than as text, so
     * it needs its own mapped class; getEnclosure() returns null for an item without one.
     */
    @Root(name = "enclosure", strict = false)
    public static class Enclosure {

        @Attribute(name = "url", required = false)
        public String url;

        public String getUrl() {
            return url;
        }
    }
}
