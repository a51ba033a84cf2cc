/*
 * A save-merge rule that claims only the exact key grandpa_solved_lvls and declares its value type
 * as INT.
 */
package net.midalor.grandpatable.gameplay;

import com.telleria.Kiwano3dFramework.KiwanoUtils.saves.MergeRules;
import com.telleria.Kiwano3dFramework.KiwanoUtils.saves.ValueType;

class SolvedLevelsSetting implements MergeRules {

    final GameMenus owner;

    SolvedLevelsSetting(GameMenus owner) {
        this.owner = owner;
    }

    @Override
    public boolean matches(String key) {
        return key.equals("grandpa_solved_lvls");
    }

    @Override
    public ValueType getType(String key) {
        // No key check here: INT comes back for any key, whether matches accepted it or not.
        return ValueType.INT;
    }
}
