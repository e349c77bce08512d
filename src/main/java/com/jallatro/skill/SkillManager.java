package com.jallatro.skill;

import com.jallatro.actor.Character;
import com.jallatro.actor.ModelManager;
import com.jallatro.tools.TrackNode;
import com.jallatro.tools.TrackRoute;
import com.threed.jpct.Object3D;
import com.threed.jpct.Primitives;
import com.threed.jpct.World;

import java.util.ArrayList;

/**
 * The items of one race, placed at route nodes. A racer collects an active item when its
 * segment reaches the item's node; a new lap makes every item collectable again.
 */
public final class SkillManager {
    final World world;
    public TrackRoute route;
    final ArrayList<Character> racers = new ArrayList<Character>();
    public ArrayList<Skill> skills = new ArrayList<Skill>();

    public SkillManager(World world) {
        this.world = world;
    }

    public void addRacer(Character racer) {
        racers.add(racer);
    }

    /** An item of the given type, a copy of model, at node distance of the given lane. */
    public void addItem(int distance, int lane, int type, Object3D model) {
        Object3D copy = model.cloneObject();
        place(copy, distance);
        skills.add(new Skill(type, distance, copy));
    }

    /** A card item (type 11) that holds the given card. */
    public void addItem(int distance, int card) {
        if (ModelManager.instance == null) {
            ModelManager.instance = new ModelManager();
        }
        addItem(distance, 0, 11, ModelManager.instance.effectModels[22]);
        skills.get(skills.size() - 1).setValue(card);
    }

    /** count card items spread evenly over the route. */
    public void placeItems(int trackId, int count) {
        for (int i = 0; i < count; i++) {
            addItem(route.pointCount * (i + 1) / (count + 1), 0);
        }
    }

    /** An arrow marker of the given type at node distance; shown at once when visible is set. */
    public void addMarker(int distance, int type, boolean visible) {
        Object3D arrow = Primitives.getPlane(1, 3.0F);
        arrow.setTexture("obj_jiantou");
        arrow.setBillboarding(true);
        place(arrow, distance);
        arrow.setVisibility(visible);
        Skill.trackObjects.add(arrow);
        skills.add(new Skill(type, distance, arrow));
    }

    private void place(Object3D model, int distance) {
        TrackNode node = (TrackNode) route.get(distance % route.pointCount);
        model.translate(node.position);
        world.addObject(model);
    }

    /** Each racer collects the active items whose node it has reached this lap. */
    public void update() {
        for (int r = 0; r < racers.size(); r++) {
            Character racer = racers.get(r);
            for (int i = 0; i < skills.size(); i++) {
                Skill skill = skills.get(i);
                if (skill.active && skill.type != 7 && racer.segmentIndex >= skill.distance
                        && racer.segmentIndex - skill.distance < 5) {
                    skill.deactivate();
                }
            }
        }
    }

    public void onLapCompleted() {
        for (int i = 0; i < skills.size(); i++) {
            skills.get(i).refresh();
        }
    }

    /** Takes every item out of the world and forgets the items and racers. */
    public void reset() {
        for (int i = 0; i < skills.size(); i++) {
            if (skills.get(i).model != null) {
                world.removeObject(skills.get(i).model);
            }
        }
        skills.clear();
        racers.clear();
    }
}
