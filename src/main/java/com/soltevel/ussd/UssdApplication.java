/*
 * Builds a single repository and a single executor when the process starts, and every activity and
 * the accessibility service then shares them. The executor is given the same repository, so a
 * reply it receives is written to the same "ussd" preferences that the list screen reads.
 */
package com.soltevel.ussd;

import android.app.Application;

import com.soltevel.ussd.data.CallUssdExecutor;
import com.soltevel.ussd.data.PreferencesUssdRepository;
import com.soltevel.ussd.data.UssdExecutor;
import com.soltevel.ussd.data.UssdRepository;

public class UssdApplication extends Application {

    private UssdRepository repository;
    private UssdExecutor executor;

    @Override
    public void onCreate() {
        super.onCreate();
        repository = new PreferencesUssdRepository(getSharedPreferences("ussd", MODE_PRIVATE));
        executor = new CallUssdExecutor(this, repository);
    }

    public UssdRepository getRepository() {
        return repository;
    }

    public UssdExecutor getExecutor() {
        return executor;
    }
}
