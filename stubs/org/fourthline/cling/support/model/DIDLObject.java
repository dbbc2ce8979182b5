// Stand-in for org.fourthline.cling.support.model.DIDLObject (Cling 2.x support): a DIDL-Lite object with its upnp:class.
package org.fourthline.cling.support.model;

/**
 * This stub keeps only five fields, while Cling's DIDLObject also holds properties, resources,
 * descriptors and a restricted flag.
 */
public abstract class DIDLObject {
    protected String id;
    protected String parentID;
    protected String title;
    protected String creator;
    protected Class clazz;

    protected DIDLObject(String id, String parentID, String title, String creator, Class clazz) {
        this.id = id;
        this.parentID = parentID;
        this.title = title;
        this.creator = creator;
        this.clazz = clazz;
    }

    public String getId() {
        return id;
    }

    public String getParentID() {
        return parentID;
    }

    public String getTitle() {
        return title;
    }

    public String getCreator() {
        return creator;
    }

    public Class getClazz() {
        return clazz;
    }

    /** The upnp:class value, e.g. "object.item.videoItem". */
    public static class Class {
        protected String value;

        public Class(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
