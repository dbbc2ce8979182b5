// Stand-in for androidx.emoji2.text.FontRequestEmojiCompatConfig.FontProviderHelper (renamed app.core.GlyphBuilder).
package app.core;

public class GlyphBuilder {
}
