/*
 * Handles the results of three kinds of load, chosen by kind: 0 for the group directory, 1 for
 * episode parsing, and any other value for line parsing. Only kind 0 acts on success: it applies
 * the directory to the panel and then lists its groups. Every kind shows a short toast on failure,
 * and kind 0 also clears the panel's loading state.
 */
package app.player;

import android.widget.Toast;

import app.lang.Failure;
import app.lang.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LoadErrorHandler implements Function1 {
    public final EpisodePanel owner;
    public final int kind;

    public LoadErrorHandler(EpisodePanel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Object result = ((Result) obj).value;
                EpisodePanel owner = this.owner;
                if (!(result instanceof Failure)) {
                    // A value that is not a Failure is taken to be the directory; the cast throws
                    // if the load produced something else.
                    CopiedEpisodeDirectory program = (CopiedEpisodeDirectory) result;
                    owner.applyDirectory(program);
                    owner.showGroups(program.groups);
                }
                Throwable th = Result.exceptionOrNull(result);
                if (th != null) {
                    // Loading is cleared before the toast, so the panel stops showing progress
                    // when the directory load fails.
                    owner.setLoading(false);
                    Toast.makeText(owner.getContext(), "分组加载失败，请重试", Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Object result = ((Result) obj).value;
                Throwable th = Result.exceptionOrNull(result);
                if (th != null) {
                    Toast.makeText(this.owner.getContext(), "剧集解析失败，请重试", Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
            }
            default: {
                Object result = ((Result) obj).value;
                Throwable th = Result.exceptionOrNull(result);
                if (th != null) {
                    Toast.makeText(this.owner.getContext(), "线路解析失败，请重试", Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
