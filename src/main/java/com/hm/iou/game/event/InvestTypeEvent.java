/*
 * Carries the chosen investment type over EventBus to InvestPresenter. A null or unknown type
 * opens nothing.
 */
package com.hm.iou.game.event;

import com.hm.iou.game.dict.InvestType;

/** The investment type chosen in the type list. */
public class InvestTypeEvent {

    private InvestType investType;

    public InvestType getInvestType() {
        return investType;
    }

    public void setInvestType(InvestType investType) {
        this.investType = investType;
    }
}
