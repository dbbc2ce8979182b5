package castmodel;

/** One entry of the cast state's "devices" list. */
public final class DeviceSummary {
    public final String id;
    public final String name;
    public final String manufacturer;
    public final String model;
    public final Boolean connected;

    public DeviceSummary(String id, String name, String manufacturer, String model, Boolean connected) {
        this.id = id;
        this.name = name;
        this.manufacturer = manufacturer;
        this.model = model;
        this.connected = connected;
    }
}
