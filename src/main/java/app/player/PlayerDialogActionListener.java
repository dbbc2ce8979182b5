/*
 * Dialog button listener that runs the stored task when clicked. The variant number is kept but
 * does not change what happens.
 */
package app.player;

import android.content.DialogInterface;

public final class PlayerDialogActionListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final kotlin.jvm.functions.Function0 task;

    public PlayerDialogActionListener(kotlin.jvm.functions.Function0 playTask, int i) {
        this.variant = i;
        this.task = playTask;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Both branches invoke the task, and the clicked dialog and button index are ignored.
        switch (this.variant) {
            case 0:
                this.task.invoke();
                break;
            default:
                this.task.invoke();
                break;
        }
    }
}
