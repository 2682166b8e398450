/*
 * Holds a count and a money total, both as Strings, with a list of LjdPublicWelfareEvents. Nothing
 * converts the strings, so callers parse them before arithmetic. The list is kept as the same
 * reference that setPublicWelfareEvents received.
 */
package com.pridatro.ljd.model;

import com.pridatro.ljd.entity.LjdPublicWelfareEvents;

import java.util.List;

public class PublicWelfareNoticeModel {

  private String assistanceCount;
  private String assistanceMoney;
  private List<LjdPublicWelfareEvents> publicWelfareEvents;

  public String getAssistanceCount() {
    return assistanceCount;
  }

  public void setAssistanceCount(String assistanceCount) {
    this.assistanceCount = assistanceCount;
  }

  public String getAssistanceMoney() {
    return assistanceMoney;
  }

  public void setAssistanceMoney(String assistanceMoney) {
    this.assistanceMoney = assistanceMoney;
  }

  public List<LjdPublicWelfareEvents> getPublicWelfareEvents() {
    return publicWelfareEvents;
  }

  public void setPublicWelfareEvents(List<LjdPublicWelfareEvents> publicWelfareEvents) {
    this.publicWelfareEvents = publicWelfareEvents;
  }

}
