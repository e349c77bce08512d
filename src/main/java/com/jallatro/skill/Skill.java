package com.jallatro.skill;

import com.threed.jpct.Object3D;
import com.threed.jpct.World;

import java.util.ArrayList;

/**
 * One item on the track: its type, its value (the card of a type 11 item), the route node it
 * stands at and its model. An active item is shown and can be collected.
 */
public final class Skill {
    /** The arrow markers on the track; their bob moves all of them together. */
    public static ArrayList trackObjects = null;
    public static int arrowMovingDown = 1;
    public static int arrowMovingUp = 2;
    public static int arrowMotion = arrowMovingDown;

    final int type;
    final int distance;
    final Object3D model;
    int value = 0;
    boolean active = true;

    Skill(int type, int distance, Object3D model) {
        this.type = type;
        this.distance = distance;
        this.model = model;
    }

    /** Takes the arrow markers out of the world and forgets them. */
    public static void removeEffects(World world) {
        if (trackObjects != null) {
            for (int i = 0; i < trackObjects.size(); i++) {
                world.removeObject((Object3D) trackObjects.get(i));
            }
            trackObjects.clear();
        }
    }

    public int getType() {
        return type;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /** Makes the item collectable again and shows it. */
    public void refresh() {
        activate();
    }

    public void activate() {
        active = true;
        if (model != null) {
            model.setVisibility(true);
        }
    }

    public void deactivate() {
        active = false;
        if (model != null) {
            model.setVisibility(false);
        }
    }

    /** Sets the item off: it stops being collectable and its model leaves the world. */
    public void trigger(World world) {
        deactivate();
        if (model != null) {
            world.removeObject(model);
        }
    }
}
