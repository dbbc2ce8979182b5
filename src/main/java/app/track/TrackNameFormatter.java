/*
 * Builds display names for media tracks from a format's language, role flags and label, using
 * localized resource strings. The language name is capitalized and joined with the role names. The
 * label is used only when both are empty. The same class also builds ResourceIdLoader instances
 * chosen by mode, and wraps resources as lazy bitmap drawables.
 */
package app.track;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import com.baipiaozhe.R;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import image.loader.ModelLoader;
import image.loader.ModelLoaderFactory;
import image.loader.ModelRegistry;
import image.loader.PassThroughLoader;
import image.loader.ResourceIdLoader;

import java.io.InputStream;
import java.util.Locale;
import java.util.Objects;

import androidx.media3.ui.TrackNameProvider;

import s2.MediaFormatWrapper;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public final class TrackNameFormatter implements ResourceTransformer, TrackNameProvider, ModelLoaderFactory {
    // Selects the loader made by build(): 2 for asset descriptors, 3 for streams, otherwise pass-through.
    public final int mode;
    public final Resources resources;

    /**
     * Mode 1 falls to the pass-through branch of build.
     */
    public TrackNameFormatter(Resources resources) {
        this.mode = 1;
        Objects.requireNonNull(resources);
        this.resources = resources;
    }

    public TrackNameFormatter(Resources resources, int mode) {
        this.mode = mode;
        this.resources = resources;
    }

    public String getTrackName(MediaFormatWrapper format) {
        String language = format.language;
        String label = format.label;
        String fullLanguage = "";

        // Empty languages and "und" (undetermined) are skipped, leaving fullLanguage empty.
        if (!TextUtils.isEmpty(language) && !"und".equals(language)) {
            Locale displayLocale = Locale.forLanguageTag(language);
            String languageDisplay = displayLocale.getDisplayName(Locale.getDefault(Locale.Category.DISPLAY));
            if (!TextUtils.isEmpty(languageDisplay)) {
                try {
                    // Uppercases only the first code point in the display locale, e.g. "français"
                    // becomes "Français", and the rest is kept as is.
                    int first = languageDisplay.offsetByCodePoints(0, 1);
                    languageDisplay = languageDisplay.substring(0, first).toUpperCase(Locale.getDefault(Locale.Category.DISPLAY)) + languageDisplay.substring(first);
                } catch (IndexOutOfBoundsException ignored) {
                }
            }
            fullLanguage = languageDisplay;
        }

        String roleName = getRoleName(format);
        // Language comes first, then roles. If both are empty, the label is used, and if that is
        // also empty, "".
        String fullName = joinNonEmpty(fullLanguage, roleName);
        if (TextUtils.isEmpty(fullName)) {
            return TextUtils.isEmpty(label) ? "" : label;
        } else {
            return fullName;
        }
    }

    public String getRoleName(MediaFormatWrapper format) {
        int roleFlags = format.roleFlags;
        String roleNames = "";

        // Each bit adds one localized role name. 1088 is 1024 plus 64, so either of those bits
        // adds closed captions. For example, flags 6 yield alternate joined with supplementary.
        if ((roleFlags & 2) != 0) {
            roleNames = this.resources.getString(R.string.exo_track_role_alternate);
        }
        if ((roleFlags & 4) != 0) {
            roleNames = joinNonEmpty(roleNames, this.resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((roleFlags & 8) != 0) {
            roleNames = joinNonEmpty(roleNames, this.resources.getString(R.string.exo_track_role_commentary));
        }
        if ((roleFlags & 1088) != 0) {
            roleNames = joinNonEmpty(roleNames, this.resources.getString(R.string.exo_track_role_closed_captions));
        }
        return roleNames;
    }

    public String joinNonEmpty(String... parts) {
        String combined = "";
        for (String part : parts) {
            // Parts must be non-null. Empty parts are dropped.
            if (!part.isEmpty()) {
                // The first non-empty part is taken as is. Each later one is formatted with the
                // accumulated text through exo_item_list, so three parts nest left to right.
                combined = TextUtils.isEmpty(combined) ? part : this.resources.getString(R.string.exo_item_list, combined, part);
            }
        }
        return combined;
    }

    @Override
    public ModelLoader build(ModelRegistry registry) {
        switch (this.mode) {
            case 2:
                // Wraps the registry's Uri-to-AssetFileDescriptor loader. Mode 3 uses the
                // InputStream loader instead.
                return new ResourceIdLoader(this.resources, registry.build(Uri.class, AssetFileDescriptor.class));
            case 3:
                return new ResourceIdLoader(this.resources, registry.build(Uri.class, InputStream.class));
            default:
                return new ResourceIdLoader(this.resources, PassThroughLoader.INSTANCE);
        }
    }

    @Override
    public Resource transform(Resource resource, Options options) {
        // A null resource passes through as null instead of being wrapped.
        if (resource == null) {
            return null;
        }
        return LazyBitmapDrawableResource.obtain(this.resources, resource);
    }
}
