/*
 * Simple XML mapping for an RSS channel element; strict = false lets unknown child elements be
 * skipped.
 */
package ru.jalvetix.mobile.domain.entities;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "channel", strict = false)
public class RssChannel {

    /**
     * With inline = true, the repeated RssItem elements sit directly under channel, with no
     * wrapping list element.
     */
    @ElementList(inline = true)
    public List<RssItem> items;

    public List<RssItem> getItems() {
        return items;
    }
}
