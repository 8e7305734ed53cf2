/*
 * Storage contract for Ussd records: add one, update one, and read back the whole list.
 */
package com.soltevel.ussd.data;

import com.soltevel.ussd.domain.Ussd;

import java.util.List;

public interface UssdRepository {

    void addUssd(Ussd ussd);

    void updateUssd(Ussd ussd);

    List<Ussd> getUssdList();
}
