/*
 * Every call reads the whole list from preferences, changes it in memory and writes all of it
 * back, so nothing is cached between calls. addUssd appends even when the same code is already
 * stored. updateUssd swaps in the passed object for every entry with an equal code. apply commits
 * the in-memory preferences at once and writes the file in the background.
 */
package com.soltevel.ussd.data;

import android.content.SharedPreferences;

import com.soltevel.ussd.domain.Ussd;
import com.soltevel.ussd.ui.Serializer;
import com.soltevel.ussd.utils.Strings;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the whole list as one Serializer text under one key of the given preferences.
 */
public class PreferencesUssdRepository implements UssdRepository {

    private static final String KEY = "ussd_list";

    private final SharedPreferences preferences;

    public PreferencesUssdRepository(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void addUssd(Ussd ussd) {
        List<Ussd> ussds = getUssdList();
        ussds.add(ussd);
        save(ussds);
    }

    @Override
    public void updateUssd(Ussd ussd) {
        List<Ussd> ussds = getUssdList();
        for (int i = 0; i < ussds.size(); i++) {
            // Matching is by code only. If no entry matches, the list is saved unchanged and
            // nothing is added.
            if (ussds.get(i).getCode().equals(ussd.getCode())) {
                ussds.set(i, ussd);
            }
        }
        save(ussds);
    }

    @Override
    public List<Ussd> getUssdList() {
        String serialized = preferences.getString(KEY, null);
        // A missing or empty stored text gives a new, empty, modifiable list.
        return Strings.isNullOrEmpty(serialized) ? new ArrayList<>() : Serializer.deserialize(serialized);
    }

    private void save(List<Ussd> ussds) {
        preferences.edit().putString(KEY, Serializer.serialize(ussds)).apply();
    }
}
