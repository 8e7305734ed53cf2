/*
 * A code that never changes after it is created, with its latest reply, which stays null until
 * setResponse is called.
 */
package com.soltevel.ussd.domain;

import java.io.Serializable;

public class Ussd implements Serializable {

    private final String code;
    private String response;

    public Ussd(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
