// Stand-in for com.bumptech.glide.RequestManager (renamed com.bumptech.glide.o_2).
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class o_2 extends RequestManager {
    /** The lifecycle this manager listens to. */
    public final LifecycleRef X;

    public o_2(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
        this.X = new LifecycleRef(lifecycle);
    }

    /** Lifecycle under its renamed member: d = addListener. */
    public static final class LifecycleRef {
        public final Lifecycle lifecycle;

        public LifecycleRef(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
        }

        public void d(LifecycleListener listener) {
            lifecycle.addListener(listener);
        }
    }
}
