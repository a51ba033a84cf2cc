package com.telleria.Kiwano3dFramework.KiwanoUtils.saves.merge;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;
import com.telleria.Kiwano3dFramework.KiwanoUtils.DebugLog;
import com.telleria.Kiwano3dFramework.KiwanoUtils.saves.MergeRules;
import com.telleria.Kiwano3dFramework.KiwanoUtils.saves.Merger;
import com.telleria.Kiwano3dFramework.KiwanoUtils.saves.SaveContainer;
import com.telleria.Kiwano3dFramework.KiwanoUtils.saves.SaveStore;
import com.telleria.Kiwano3dFramework.KiwanoUtils.saves.ValueType;

/**
 * Merges serialized SaveContainers with each other or with the ones
 * stored in LibGDX Preferences, according to the MergeRules that are
 * passed to its constructor.
 * While merging two different values it delegates the actual
 * computing of the result to the Merger that is passed in the instance's constructor.
 **/
public class SavesHelper {
    /**
     * merger computes every merged value; sources are registered into each new SaveStore before it
     * reads anything.
     */
    Merger merger;
    Array<MergeRules> sources;
    
    public SavesHelper(Merger merger, MergeRules ... sources){
        this.merger = merger;
        this.sources = new Array<MergeRules>(sources);
    }
    
    /**
     * Merges the serialized containers with the standard LibGDX
     * Preferences of the same names and writes the results back
     * into those Preferences.
     * @param arr is a stream of bytes that consists of
     * sequentially serialized containers.
     * Form of the input bytes should be created using SaveStore 
     * methods.
     * @return true if the input could be read, false otherwise
     */
    public boolean saveFrom(byte [] arr){
        // A new store per call, with all rules registered before deserializing, because mergeValue
        // looks up rules by container name through this store.
        SaveStore store = new SaveStore();
        registerSources(store);
        // The bytes are decoded with the platform default charset.
        Array <SaveContainer> containers = store.deserialize(new String(arr));
        
        // A null result means the input could not be read; nothing has been written to Preferences
        // at that point.
        if(containers != null){
            DebugLog.logIfEnabled(this, "I will iterate on conteiners now");
            for(SaveContainer cont : containers){
                String name = cont.getName();
                //Each container has to be matched with Preferences
                //that describe the same context.
                Preferences p = Gdx.app.getPreferences ( name );
                SaveContainer cont2 = store.readContainer(p, name);
                // The stored container goes first, so in every Merger call val1 is the stored
                // value and val2 the incoming one.
                SaveContainer newCont = mergeContainers(cont2, cont, store);
                // Each container is written and flushed as soon as it is merged, so an exception
                // later in the loop leaves earlier ones already saved.
                writePreferences(newCont, store);
            }
        } else{
            return false;
        }
        return true;
    }
    
    private void registerSources(SaveStore store){
        for(MergeRules src : sources){
            store.addRules(src);
        }
    }
    
    /**
     * The result takes c1's name and holds every key of either container.
     */
    private SaveContainer mergeContainers(SaveContainer c1, SaveContainer c2, 
        SaveStore store){
        String name = c1.getName();
        SaveContainer c0 = new SaveContainer(name);
        Array<String> keys = unionKeys(c1, c2);
        
        for(String key : keys){
            mergeValue(c0, key, c1, c2, store);
        }
        
        return c0;
    }

    /**
     * Keys come in order: all of c1's, then those of c2 not yet seen. The lookup is linear, so
     * cost grows with the square of the key count. 50 is only an initial capacity.
     */
    private Array<String> unionKeys(SaveContainer c1, SaveContainer c2){
        Array <String> keys = new Array<String>(50);
        
        addKeys(keys, c1);
        addKeys(keys, c2);
        
        return keys;
    }

    private void addKeys(Array<String> keys, SaveContainer c){
        for(int i=0, len=c.size(); i< len; i++){
            String key = c.keyAt(i);
            // false makes contains compare with equals rather than identity.
            if( ! keys.contains(key, false)) keys.add(key);
        }
    }
    
    private void mergeValue(SaveContainer c0, String key, SaveContainer c1, 
        SaveContainer c2, SaveStore store){
        String name = c0.getName();
        // The value type stored in the rules decides which getter and which Merger method are used
        // for this key.
        MergeRules mr = store.getRules(name);
        ValueType type = mr.getType(key);
        
        float f1, f2;
        int i1, i2;
        long l1, l2;
        String s1, s2;
        boolean b1, b2;
        
        switch(type){
            case BOOLEAN:
                b1 = c1.getBoolean(key);
                b2 = c2.getBoolean(key);
                c0.putBoolean(key, merger.mergeBoolean(name, key, b1, b2));
                break;
            case INT:
                i1 = c1.getInt(key);
                i2 = c2.getInt(key);
                c0.putInt(key, merger.mergeInt(name, key, i1, i2));
                break;
            case FLOAT:
                f1 = c1.getFloat(key);
                f2 = c2.getFloat(key);
                c0.putFloat(key, merger.mergeFloat(name, key, f1, f2));
                break;
            case LONG:
                l1 = c1.getLong(key);
                l2 = c2.getLong(key);
                c0.putLong(key, merger.mergeLong(name, key, l1, l2));
                break;
            case DOUBLE:
                // One double-typed key aborts the whole merge, because Preferences have no double
                // values.
                throw new IllegalArgumentException(
                "SavesHelper: Libgdx Preferences don't support double values currently");
            case STRING:
                s1 = c1.getString(key);
                s2 = c2.getString(key);
                c0.putString(key, merger.mergeString(name, key, s1, s2));
                break;
        }
    }
    
    private void writePreferences(SaveContainer c, SaveStore store) {
        Preferences p = Gdx.app.getPreferences ( c.getName() );
        // Clearing first removes keys that are absent from the merged container before the result
        // is written; flush persists it.
        p.clear();
        store.writeContainer(c, p);
        p.flush();
    }
    
    /**
     * Merges two streams of serialized containers and returns the serialized
     * result, or an empty string if either stream could not be read.
     */
    public String mergeToString(byte [] first, byte [] second) {
        SaveStore store = new SaveStore();
        registerSources(store);
        
        Array <SaveContainer> c1, c2;
        c1 = store.deserialize(new String(first));
        c2 = store.deserialize(new String(second));
        Array <SaveContainer> out = new Array <SaveContainer> ();
        SaveContainer container;
        
        // Both streams are deserialized before this check; if either is unreadable, nothing is
        // merged.
        if(c1 == null || c2 == null) return "";
        
        //Conteiners that occur only in one of the input arrays
        //are just copied to output.
        Array <SaveContainer> merged = new Array <SaveContainer> (
            c1.size + c2.size);
        merged.addAll(c1);
        merged.addAll(c2);
        
        // Names keep first-occurrence order, first stream before second, and the output follows
        // that order.
        Array <String> uniqueNames = uniqueNames(merged);
        
        DebugLog.logIfEnabled(this, "I will iterate on conteiners now");
        for(String s : uniqueNames){
            container = null;
            
            SaveContainer co1 = findContainer(s, c1);
            SaveContainer co2 = findContainer(s, c2);
            
            // A container present in only one stream is added as the same object, not merged.
            if(co2 == null){
                container = co1;
            } else if(co1 == null){
                container = co2;
            } else{
                // The second stream's container goes first, so val1 comes from the second stream
                // and val2 from the first.
                container = mergeContainers(co2, co1, store);
            }

            out.add(container);
        }
    
        String result = store.serialize(out);
        return result;
    }
    
    
    private Array <String> uniqueNames(Array <SaveContainer> merged){
        // 0.65 only sizes the initial capacity: 10 containers give 6 slots, and the array grows as
        // needed.
        Array <String> names = new Array <String> ((int)(merged.size * 0.65f));
        for(SaveContainer cont : merged){
            String name = cont.getName();
            if(!names.contains(name, false)){
                names.add(name);
            }
        }
        return names;
    }
    
    /**
     * Returns the first container with that name, or null; later containers with the same name in
     * one stream are ignored.
     */
    private SaveContainer findContainer(String name, Array <SaveContainer> containers){
        SaveContainer out = null;
        for(SaveContainer cont :containers){
            if(cont.getName().equals(name)){
                out = cont;
                break;
            }
        }
        return out;
    }
}
