/*
 * Contract for running a Ussd request and accepting the response text it produces.
 */
package com.soltevel.ussd.data;

import com.soltevel.ussd.domain.Ussd;

public interface UssdExecutor {

    void run(Ussd ussd);

    void setResponse(String response);
}
