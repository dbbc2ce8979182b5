// Stand-in for androidx.appcompat.widget.SearchView (SearchAutoComplete.d0 = a soft-input show is pending).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public final class SearchView extends LinearLayoutCompat {
    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Extends the framework AutoCompleteTextView, whereas AppCompat's extends
     * AppCompatAutoCompleteTextView.
     */
    public static final class SearchAutoComplete extends AutoCompleteTextView {
        public boolean d0;

        public SearchAutoComplete(Context context) {
            super(context);
        }

        public SearchAutoComplete(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
