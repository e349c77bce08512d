/*
 * Holds a static instance field and a raw copy-on-write item list that can be iterated while it
 * changes.
 */
package com.jallatro.garage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ItemRegistry {
    public static ItemRegistry instance;
    List items = new CopyOnWriteArrayList();
}
