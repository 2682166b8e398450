/*
 * Used in two directions. Lists parse donations into it, and a pay screen fills money, name and
 * phone through the setters to send a new donation. Phone has a setter but no getter, so it is
 * only ever written.
 */
package com.pridatro.ljd.entity;

/**
 * One donation. Read from the donation lists, and also built by PublicBenefitActivitiesFragment
 * with money, name and phone as the payload of a DONATION pay order (serialized by Gson).
 */
public class LjdPublicWelfareJuankuanOrder {
    /**
     * Boxed so that an order built on the client leaves it out of the Gson payload.
     */
    private Long id;
    private String money;
    private String name;
    private String phone;
    private String payTime;
    private String recordUpdateTime;

    public LjdPublicWelfareJuankuanOrder() {
    }

    /**
     * Returns 0 when the id was never set.
     */
    public long getId() {
        // Unboxing a null Long would throw, so the null case is handled first. For example, an
        // order built on the client returns 0.
        return id == null ? 0L : id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getRecordUpdateTime() {
        return recordUpdateTime;
    }
}
