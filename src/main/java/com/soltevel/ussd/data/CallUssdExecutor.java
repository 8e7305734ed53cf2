/*
 * Starts a call intent for a code and remembers that same object, so that a later reply from the
 * accessibility service is set on it and written back through the repository. run must come before
 * setResponse, because replies that arrive before any dial are dropped.
 */
package com.soltevel.ussd.data;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.soltevel.ussd.domain.Ussd;

/**
 * Dials a Ussd as a phone call, and stores the reply that comes for the last one dialled.
 */
public class CallUssdExecutor implements UssdExecutor {

    private final Context context;
    private final UssdRepository repository;
    /**
     * The last code dialled; it stays null until the first run.
     */
    private Ussd ussd;

    public CallUssdExecutor(Context context, UssdRepository repository) {
        this.context = context;
        this.repository = repository;
    }

    @Override
    public void run(Ussd ussd) {
        this.ussd = ussd;
        // Uri.encode turns '#' into %23, so *100# becomes tel:*100%23.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(ussd.getCode())));
        // NEW_TASK is needed because the context may be the Application, which is not an activity.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void setResponse(String response) {
        if (ussd != null) {
            ussd.setResponse(response);
            repository.updateUssd(ussd);
        }
    }
}
