// Stand-in for org.fourthline.cling.model.types.DeviceType (Cling 2.x): urn:<namespace>:device:<type>:<version>.
package org.fourthline.cling.model.types;

import java.util.Objects;

public class DeviceType {
    private final String namespace;
    private final String type;
    private final int version;

    /**
     * Unlike Cling's DeviceType, which throws IllegalArgumentException for a namespace or type
     * with illegal characters, this stub accepts any strings.
     */
    public DeviceType(String namespace, String type, int version) {
        this.namespace = namespace;
        this.type = type;
        this.version = version;
    }

    public DeviceType(String namespace, String type) {
        this(namespace, type, 1);
    }

    public String getNamespace() {
        return namespace;
    }

    public String getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    /** Same namespace and type, and a version at least the given one. */
    public boolean implementsVersion(DeviceType that) {
        return that != null && namespace.equals(that.namespace) && type.equals(that.type) && version >= that.version;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DeviceType)) {
            return false;
        }
        DeviceType that = (DeviceType) o;
        return version == that.version && namespace.equals(that.namespace) && type.equals(that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, type, version);
    }

    @Override
    public String toString() {
        return "urn:" + namespace + ":device:" + type + ":" + version;
    }
}
