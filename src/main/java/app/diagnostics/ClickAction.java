package app.diagnostics;

import android.view.View;

import functions.Task;

/**
 * Runs its task on every click. The result of execute is ignored for every kind.
 */
public final class ClickAction
        implements View.OnClickListener {
    public final int kind;
    public final Task action;

    public ClickAction(Task task, int n) {
        this.kind = n;
        this.action = task;
    }

    @Override
    public final void onClick(View view) {
        int n = this.kind;
        Task task = this.action;
        switch (n) {
            case 0: {
                task.execute();
                return;
            }
            default: {
                task.execute();
                return;
            }
        }
    }
}
