/*
 * Callback through which a list of Ussd items is handed over to redraw the view.
 */
package com.soltevel.ussd.ui;

import com.soltevel.ussd.domain.Ussd;

import java.util.List;

public interface UssdViewModel {
    void setDataAndInvalidateView(List<Ussd> ussds);
}
