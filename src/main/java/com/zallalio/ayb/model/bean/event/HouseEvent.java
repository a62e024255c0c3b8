/*
 * Event pairing a HouseShell with a status of ADD (0), DELETE (1) or UPDATE (2); a status left
 * unset defaults to 0, ADD.
 */
package com.zallalio.ayb.model.bean.event;

import com.zallalio.ayb.model.bean.shell.HouseShell;

public class HouseEvent extends BaseEvent {
    public final static int ADD = 0;
    public final static int DELETE = 1;
    public final static int UPDATE = 2;


    public int status;
    public HouseShell houseShell;
}
