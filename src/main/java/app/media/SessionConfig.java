/*
 * Holds a capture session configuration: the entries, read-only views of the output, input and
 * repeating lists, a PlayerController of parameters, a tag, an optional input configuration, a
 * template type and a parent result. createEmpty builds one with every list empty, no tag, no
 * input configuration, template type 0, and parameters made from empty options and a copied tag
 * bundle. getAllSurfaces flattens the entries into one read-only list of surfaces.
 */
package app.media;

import android.hardware.camera2.params.InputConfiguration;
import android.util.ArrayMap;
import androidx.camera.core.impl.MutableTagBundle;
import androidx.camera.core.impl.TagBundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SessionConfig {
    public static final List formats = Arrays.asList(new Integer[]{1, 5, 3});
    public final ArrayList entries;
    public final List outputs;
    public final List inputs;
    public final List repeating;
    public final SessionCallback tag;
    public final PlayerController parameters;
    public final InputConfiguration inputConfig;
    public final int templateType;
    public final EpisodeListResult parent;

    public SessionConfig(ArrayList configs, ArrayList outputs, ArrayList inputs, ArrayList repeating, PlayerController parameters, SessionCallback tag, InputConfiguration inputConfig, int templateType, EpisodeListResult result) {
        // Stored as given, unlike the other three lists, which are only exposed through read-only
        // views.
        this.entries = configs;
        this.outputs = Collections.unmodifiableList(outputs);
        this.inputs = Collections.unmodifiableList(inputs);
        this.repeating = Collections.unmodifiableList(repeating);
        this.tag = tag;
        this.parameters = parameters;
        this.inputConfig = inputConfig;
        this.templateType = templateType;
        this.parent = result;
    }

    public static SessionConfig createEmpty() {
        ArrayList configs = new ArrayList();
        ArrayList outputs = new ArrayList(0);
        ArrayList inputs = new ArrayList(0);
        ArrayList repeating = new ArrayList(0);
        HashSet sessions = new HashSet();

        MutableOptions options = MutableOptions.create();

        ArrayList list = new ArrayList();
        TagBundle manager = MutableTagBundle.create();

        Object defaultValue = PlayerController.DEFAULT;

        ArrayList sessionList = new ArrayList(sessions);

        Options immutableOptions = Options.from(options);

        ArrayList callbackList = new ArrayList(list);

        TagBundle params = TagBundle.DEFAULT;

        ArrayMap localMapCopy = new ArrayMap();
        ArrayMap localMap = manager.values;

        // Copy the values into a fresh map
        Set<String> keySet = localMap.keySet();
        for (String key : keySet) {
            Object value = localMap.get(key);
            localMapCopy.put(key, value);
        }

        // Building the TagBundle from the copy keeps it apart from later changes to the mutable
        // bundle's map.
        TagBundle manager2 = new TagBundle(localMapCopy);

        // Sessions, options and callbacks are all empty here; options are frozen into an immutable
        // form first.
        PlayerController parameters = new PlayerController(sessionList, immutableOptions, -1, callbackList, manager2);

        EpisodeListResult result = null;

        // No tag, no input configuration, no parent, template type 0.
        return new SessionConfig(configs, outputs, inputs, repeating, parameters, null, null, 0, result);
    }

    public final List getAllSurfaces() {
        ArrayList allSurfaces = new ArrayList();
        ArrayList entries = this.entries;
        int size = entries.size();
        // For each entry, its main surface comes first and then its shared surfaces; e.g. two
        // entries with one shared surface each give four items in that order.
        for (int i = 0; i < size; i++) {
            EpisodeListResult result = (EpisodeListResult) entries.get(i);
            allSurfaces.add(result.surface);
            for (DeferrableSurface surface : (List<DeferrableSurface>) result.sharedSurfaces) {
                allSurfaces.add(surface);
            }
        }
        // The result is read-only, so callers cannot add surfaces through it.
        return Collections.unmodifiableList(allSurfaces);
    }
}
