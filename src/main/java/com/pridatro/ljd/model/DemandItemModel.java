/*
 * Read-only bean for one demand row, pairing the Demand entity with the User who published it.
 */
package com.pridatro.ljd.model;

import com.pridatro.ljd.entity.Demand;
import com.pridatro.ljd.entity.User;

/**
 * One row of /api/v2/user/demand: {demandId, demand, publisher}. demandId is the list cursor.
 */
public class DemandItemModel {

    /**
     * Kept as long, so ids beyond the int range still parse.
     */
    private long demandId;
    private Demand demand;
    private User publisher;

    public long getDemandId() {
        return demandId;
    }

    public Demand getDemand() {
        return demand;
    }

    public User getPublisher() {
        return publisher;
    }
}
