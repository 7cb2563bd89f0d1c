package vn.vallatec.taxi.driver.data.models;

import java.io.Serializable;

/**
 * One choice of the action picker dialog: an id the caller branches on, a label, an icon drawable
 * and a tint colour resource. Serializable so the list can travel in the dialog arguments.
 */
public class ActionDialog implements Serializable {
    private final int id;
    private final String name;
    private final int icon;
    private final int color;

    public ActionDialog(int id, String name, int icon, int color) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.color = color;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public int getColor() {
        return color;
    }
}
