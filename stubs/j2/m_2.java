// Stand-in for emoji2 EmojiCompatInitializer's MetadataRepoLoaderCallback that shuts its executor down (renamed j2.m_2).
package j2;

import java.util.concurrent.ThreadPoolExecutor;

public final class m_2 {
    public final Object callback;
    public final ThreadPoolExecutor executor;

    public m_2(Object callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }
}
