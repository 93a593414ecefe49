/*
 * Fixed set of joke categories, each with a numeric id stored on jokes and a display label, with
 * lookups in both directions through two maps built once when the enum loads.
 */
package com.dalbebex.joke.persistence;

import java.util.HashMap;
import java.util.Map;

public enum JokeCategory {
    ALL(0, "All"),
    OFFICE(1, "Office"),
    SPORT(2, "Sport"),
    DIRTY(3, "Dirty"),
    TECHNOLOGY(4, "Technology"),
    FAMILY(5, "Family"),
    ANIMAL(6, "Animal");

    private static final Map<Integer, JokeCategory> BY_ID;
    private static final Map<String, JokeCategory> BY_LABEL;

    static {
        // The static block runs after every constant is built, so values() is complete here; a
        // repeated id or label throws, and the enum then fails to initialize.
        JokeCategory[] categories = values();
        BY_ID = new HashMap<>(categories.length);
        BY_LABEL = new HashMap<>(categories.length);
        for (JokeCategory category : categories) {
            if (BY_ID.containsKey(category.id) || BY_LABEL.containsKey(category.label)) {
                throw new IllegalStateException();
            }
            BY_ID.put(category.id, category);
            BY_LABEL.put(category.label, category);
        }
    }

    private final int id;
    private final String label;

    JokeCategory(int id, String label) {
        this.id = id;
        this.label = label;
    }

    public static JokeCategory fromId(int id) {
        JokeCategory category = BY_ID.get(id);
        if (category == null) {
            throw new IllegalArgumentException(id + " unknown");
        }
        return category;
    }

    public static JokeCategory fromLabel(String label) {
        // Lookup is exact and case-sensitive: "sport" throws, while "Sport" gives SPORT.
        JokeCategory category = BY_LABEL.get(label);
        if (category == null) {
            throw new IllegalArgumentException(label + " unknown");
        }
        return category;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
