// Stand-in for org.fourthline.cling.support.model.item.VideoItem (Cling 2.x support; Item is folded in).
package org.fourthline.cling.support.model.item;

import org.fourthline.cling.support.model.DIDLObject;

public class VideoItem extends DIDLObject {
    public static final Class CLASS = new Class("object.item.videoItem");

    public VideoItem(String id, String parentID, String title, String creator) {
        super(id, parentID, title, creator, CLASS);
    }
}
