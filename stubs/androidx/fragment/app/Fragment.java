// Stand-in for androidx.fragment.app.Fragment (fragment): what Glide's request manager lookup reads.
package androidx.fragment.app;

import android.content.Context;
import android.view.View;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class Fragment implements LifecycleOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final FragmentManager childFragmentManager = new FragmentManager();
    FragmentActivity host;
    View view;

    public Fragment() {
    }

    @Override
    public Lifecycle getLifecycle() {
        // Nothing moves this registry, so it stays INITIALIZED; the library drives it with the
        // fragment.
        return lifecycle;
    }

    public Context getContext() {
        return host;
    }

    public final FragmentActivity getActivity() {
        return host;
    }

    public final FragmentManager getChildFragmentManager() {
        return childFragmentManager;
    }

    public View getView() {
        return view;
    }

    public final boolean isVisible() {
        return host != null && view != null && view.getWindowToken() != null && view.getVisibility() == View.VISIBLE;
    }
}
