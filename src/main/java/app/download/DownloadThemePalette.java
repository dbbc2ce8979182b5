/*
 * Immutable palette for the download screens: a dark-mode flag plus eight int values for
 * background, surface, text, muted text, accent, text on accent, border and progress track.
 * Equality, hashing and the text form all cover all nine fields, so palettes can be compared to
 * decide whether a restyle is needed.
 */
package app.download;

import app.display.MiscUtils;

public final class DownloadThemePalette {
   public final boolean isDark;
   public final int background;
   public final int surface;
   public final int text;
   public final int muted;
   public final int accent;
   public final int accentText;
   public final int border;
   public final int progressTrack;

   /**
    * Eight consecutive int parameters share one type, so swapping two of them still compiles.
    * Callers must follow this exact order.
    */
   public DownloadThemePalette(boolean isDark, int background, int surface, int text, int muted, int accent, int accentText, int border, int progressTrack) {
      this.isDark = isDark;
      this.background = background;
      this.surface = surface;
      this.text = text;
      this.muted = muted;
      this.accent = accent;
      this.accentText = accentText;
      this.border = border;
      this.progressTrack = progressTrack;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof DownloadThemePalette)) {
         return false;
      } else {
         DownloadThemePalette that = (DownloadThemePalette)other;
         // Every field must match, so palettes that differ only in the dark flag are not equal.
         return this.isDark == that.isDark && this.background == that.background && this.surface == that.surface && this.text == that.text && this.muted == that.muted && this.accent == that.accent && this.accentText == that.accentText && this.border == that.border && this.progressTrack == that.progressTrack;
      }
   }

   @Override
   public final int hashCode() {
      // Starts from the flag and folds in the eight values in declaration order, ending with
      // progressTrack.
      int result = Boolean.hashCode(this.isDark) * 31;
      result = MiscUtils.hashCombine(this.background, result, 31);
      result = MiscUtils.hashCombine(this.surface, result, 31);
      result = MiscUtils.hashCombine(this.text, result, 31);
      result = MiscUtils.hashCombine(this.muted, result, 31);
      result = MiscUtils.hashCombine(this.accent, result, 31);
      result = MiscUtils.hashCombine(this.accentText, result, 31);
      result = MiscUtils.hashCombine(this.border, result, 31);
      return Integer.hashCode(this.progressTrack) + result;
   }

   @Override
   public final String toString() {
      // The first two fields are appended directly and the rest in pairs through the shared
      // helper, keeping declaration order.
      StringBuilder builder = new StringBuilder("DownloadThemePalette(isDark=");
      builder.append(this.isDark);
      builder.append(", background=");
      builder.append(this.background);
      builder.append(", surface=");
      MiscUtils.appendMixedFields(builder, this.surface, ", text=", this.text, ", muted=");
      MiscUtils.appendMixedFields(builder, this.muted, ", accent=", this.accent, ", accentText=");
      MiscUtils.appendMixedFields(builder, this.accentText, ", border=", this.border, ", progressTrack=");
      return MiscUtils.appendIntAndString(builder, this.progressTrack, ")");
   }
}
