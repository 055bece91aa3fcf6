/*
 * Binds a SimpleXml feed root with its id, title and updated text, plus entries and links; strict
 * stays default, so unknown children fail the read.
 */
package com.cyvera.radio.service.response.xml;

import com.cyvera.radio.service.model.xml.XmlLink;
import com.cyvera.radio.service.model.xml.XmlNewsEntry;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@SuppressWarnings({"WeakerAccess", "unused"})
@Root(name = "feed")
public final
class XmlNewsResponse {
    @Element
    public String id;

    @Element
    public String title;

    @Element
    public String updated;

    // Required, so a feed without any entry element fails to deserialize.
    @ElementList(inline = true)
    public List<XmlNewsEntry> entries;

    @ElementList(inline = true, required = false)
    public List<XmlLink> links;
}
