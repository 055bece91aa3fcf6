/*
 * Binds one SimpleXml entry element to public fields, skipping unmapped children because the root
 * is not strict.
 */
package com.cyvera.radio.service.model.xml;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@SuppressWarnings({"WeakerAccess", "unused"})
@Root(name = "entry", strict = false)
public final
class XmlNewsEntry {
    @Element
    public String id;

    @Element
    public String title;

    @Element
    public String updated;

    // Inline, so link elements sit directly inside entry; with none present the list stays null.
    @ElementList(inline = true, required = false)
    public List<XmlLink> links;

    @Element(required = false)
    public String content;

    @Element(data = true, required = false)
    public String summary;
}
