/*
 * Turns a list of SaveContainer into one JSON object and back, and moves a single container into
 * or out of libGDX Preferences. The JSON path needs no rules, since each value keeps the kind it
 * holds. The Preferences path asks the MergeRules for each key's ValueType, using the first added
 * rules that match the container's name, so rules for that name are expected to be added before
 * readContainer or writeContainer runs.
 */
package com.telleria.Kiwano3dFramework.KiwanoUtils.saves;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter.OutputType;
import com.badlogic.gdx.utils.SerializationException;

/**
 * Reads and writes SaveContainers: as JSON text, one object per container named after it
 * ({"grandpa_solved_lvls":{"k":5}}), and as libGDX Preferences, typed by the MergeRules that match
 * the container's name.
 */
public class SaveStore {
    private final Array<MergeRules> rules = new Array<MergeRules>();

    public void addRules(MergeRules mergeRules) {
        rules.add(mergeRules);
    }

    /**
     * The first added rules that match the container name, or null.
     */
    public MergeRules getRules(String containerName) {
        for (MergeRules r : rules) {
            if (r.matches(containerName)) {
                return r;
            }
        }
        return null;
    }

    public String serialize(Array<SaveContainer> containers) {
        JsonValue root = new JsonValue(JsonValue.ValueType.object);
        for (SaveContainer container : containers) {
            // Keys are walked by index through keyAt, so the JSON members keep the order in which
            // the keys were first put.
            JsonValue values = new JsonValue(JsonValue.ValueType.object);
            for (int i = 0; i < container.size(); i++) {
                String key = container.keyAt(i);
                values.addChild(key, toJson(container.get(key)));
            }
            root.addChild(container.getName(), values);
        }
        return root.toJson(OutputType.json);
    }

    private static JsonValue toJson(Object value) {
        if (value instanceof Boolean) {
            return new JsonValue((Boolean) value);
        } else if (value instanceof Float) {
            // Float is tested before the general Number case so that it becomes a decimal JSON
            // value rather than being cut down by longValue.
            return new JsonValue((Float) value, value.toString());
        } else if (value instanceof Number) {
            // Any other Number, such as the Integer and Long values that putInt and putLong store,
            // becomes a JSON integer through longValue.
            return new JsonValue(((Number) value).longValue());
        }
        return new JsonValue((String) value);
    }

    /**
     * The containers that serialize wrote, or null when the text is not such JSON.
     */
    public Array<SaveContainer> deserialize(String text) {
        JsonValue root;
        try {
            root = new JsonReader().parse(text);
        } catch (SerializationException e) {
            return null;
        }
        // Text that parses to no value, or to a top level that is not an object (e.g. [1]), is
        // refused in the same way as text that cannot be parsed.
        if (root == null || !root.isObject()) {
            return null;
        }
        Array<SaveContainer> containers = new Array<SaveContainer>();
        for (JsonValue values : root) {
            // One member that is not an object discards the whole result, not just that container.
            if (!values.isObject()) {
                return null;
            }
            SaveContainer container = new SaveContainer(values.name);
            for (JsonValue value : values) {
                // Numbers come back as Long or Double, whatever they were saved as;
                // SaveContainer's number getters convert them, so getInt still answers 5 for a
                // stored 5L.
                switch (value.type()) {
                    case booleanValue:
                        container.put(value.name, value.asBoolean());
                        break;
                    case longValue:
                        container.put(value.name, value.asLong());
                        break;
                    case doubleValue:
                        container.put(value.name, value.asDouble());
                        break;
                    case stringValue:
                    case nullValue:
                        container.put(value.name, value.asString());
                        break;
                    default:
                        // Nested objects and arrays are not values this format writes, so any of
                        // them refuses the whole text.
                        return null;
                }
            }
            containers.add(container);
        }
        return containers;
    }

    /**
     * Every value of the preferences, read with the type its rules give.
     */
    public SaveContainer readContainer(Preferences prefs, String name) {
        SaveContainer container = new SaveContainer(name);
        MergeRules mergeRules = getRules(name);
        // Only keys present in the preferences are read, each through the getter that matches the
        // type its rules give; STRING falls to the default branch.
        for (String key : prefs.get().keySet()) {
            switch (typeOf(mergeRules, key)) {
                case BOOLEAN:
                    container.putBoolean(key, prefs.getBoolean(key));
                    break;
                case INT:
                    container.putInt(key, prefs.getInteger(key));
                    break;
                case FLOAT:
                    container.putFloat(key, prefs.getFloat(key));
                    break;
                case LONG:
                    container.putLong(key, prefs.getLong(key));
                    break;
                default:
                    container.putString(key, prefs.getString(key));
            }
        }
        return container;
    }

    /**
     * Puts every value of the container into the preferences, with the type its rules give; the
     * caller flushes.
     */
    public void writeContainer(SaveContainer container, Preferences prefs) {
        MergeRules mergeRules = getRules(container.getName());
        for (int i = 0; i < container.size(); i++) {
            String key = container.keyAt(i);
            // The container getters convert what is held: a Long 5 under a key typed INT is
            // written as 5, while a key typed BOOLEAN that holds a number writes false.
            switch (typeOf(mergeRules, key)) {
                case BOOLEAN:
                    prefs.putBoolean(key, container.getBoolean(key));
                    break;
                case INT:
                    prefs.putInteger(key, container.getInt(key));
                    break;
                case FLOAT:
                    prefs.putFloat(key, container.getFloat(key));
                    break;
                case LONG:
                    prefs.putLong(key, container.getLong(key));
                    break;
                default:
                    prefs.putString(key, container.getString(key));
            }
        }
    }

    private static ValueType typeOf(MergeRules mergeRules, String key) {
        // Shared by both Preferences paths; DOUBLE is refused because no Preferences getter or
        // setter reads or writes doubles.
        ValueType type = mergeRules.getType(key);
        if (type == ValueType.DOUBLE) {
            throw new IllegalArgumentException("SaveStore: Preferences have no double values");
        }
        return type;
    }
}
