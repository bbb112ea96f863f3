/*
 * Maps the top-level rss element and reads its channel child into RssChannel, while strict = false
 * skips other content.
 */
package ru.jalvetix.mobile.domain.entities;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "rss", strict = false)
public class RssRoot {

    @Element(name = "channel")
    public RssChannel channel;

    public RssChannel getChannel() {
        return channel;
    }
}
