// Stand-in for org.fourthline.cling.model.meta.Action (Cling 2.x): a named action of a service.
package org.fourthline.cling.model.meta;

public class Action {
    private final String name;
    private Service service;

    public Action(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Service getService() {
        return service;
    }

    void setService(Service service) {
        this.service = service;
    }

    @Override
    public String toString() {
        return "(Action) " + name;
    }
}
