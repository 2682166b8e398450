/*
 * Groups a state code, two amount strings and two lists in one holder: one list of
 * LjdPublicWelfareJuankuanOrder and one of LjdPublicWelfareEvents. The amounts are Strings, so any
 * sum or comparison needs parsing first. Each list is stored and returned as the same reference,
 * null until set.
 */
package com.pridatro.ljd.model;

import com.pridatro.ljd.entity.LjdPublicWelfareEvents;
import com.pridatro.ljd.entity.LjdPublicWelfareJuankuanOrder;

import java.util.List;

public class PublicWelfareModel {

  /**
   * Int code with no mapping here; 0 is also its unset value.
   */
  private int applyState;
  private String myDonation;
  private String publicWelfareFund;
  private List<LjdPublicWelfareJuankuanOrder> juankuanOrders;
  private List<LjdPublicWelfareEvents> publicWelfareEvents;

  public int getApplyState() {
    return applyState;
  }

  public void setApplyState(int applyState) {
    this.applyState = applyState;
  }

  public String getMyDonation() {
    return myDonation;
  }

  public void setMyDonation(String myDonation) {
    this.myDonation = myDonation;
  }

  public String getPublicWelfareFund() {
    return publicWelfareFund;
  }

  public void setPublicWelfareFund(String publicWelfareFund) {
    this.publicWelfareFund = publicWelfareFund;
  }

  public List<LjdPublicWelfareJuankuanOrder> getJuankuanOrders() {
    return juankuanOrders;
  }

  public void setJuankuanOrders(List<LjdPublicWelfareJuankuanOrder> juankuanOrders) {
    this.juankuanOrders = juankuanOrders;
  }

  public List<LjdPublicWelfareEvents> getPublicWelfareEvents() {
    return publicWelfareEvents;
  }

  public void setPublicWelfareEvents(List<LjdPublicWelfareEvents> publicWelfareEvents) {
    this.publicWelfareEvents = publicWelfareEvents;
  }

}
