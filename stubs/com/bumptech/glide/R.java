// Stand-in for Glide's AAR resource class com.bumptech.glide.R (the jar on the class path has none); the view-target tag key.
package com.bumptech.glide;

public final class R {
    public static final class id {
        public static int glide_custom_view_target_tag = 0x7f7f0001;
    }
}
