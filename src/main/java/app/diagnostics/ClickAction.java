/*
 * Adapts a Kotlin no-argument function into a view click listener, running the stored function
 * each time the view is clicked.
 */
package app.diagnostics;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ClickAction
        implements View.OnClickListener {
    public final int kind;
    public final Function0 action;

    public ClickAction(Function0 task, int n) {
        this.kind = n;
        this.action = task;
    }

    @Override
    public final void onClick(View view) {
        // Both switch branches invoke the task the same way, so every kind value gives the same
        // click behavior.
        int n = this.kind;
        Function0 task = this.action;
        switch (n) {
            case 0: {
                task.invoke();
                return;
            }
            default: {
                task.invoke();
                return;
            }
        }
    }
}
