package com.cyvera.radio.service.model.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

// Keep all members public to allow XML de/serialization using SimpleXml.
@SuppressWarnings({"WeakerAccess", "unused", "DefaultFileTemplate"})
@Root(name = "link")
public final
class XmlLink {
    // Only href is required; rel, type and length may be absent from the element and then stay
    // null.
    @Attribute
    public String href;

    @Attribute(required = false)
    public String rel;

    @Attribute(required = false)
    public String type;

    @Attribute(required = false)
    public String length;
}
