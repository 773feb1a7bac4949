/*
 * Holds the reward that a loaded request earned, for reporting to the server: texts, an amount, an
 * order id, a source and a sign. The fields are filled by setters and read by getters, and the
 * class checks none of the values.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/**
 * The reward a finished ad request earned, reported to the server.
 */
public class ReportBean {
    private String title;
    private String subTitle;
    private String desc;
    /**
     * Stays 0.0 until setAmount is called. The other fields stay null until set.
     */
    private double amount;
    private String orderId;
    private String source;
    private String sign;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        // The sign is kept exactly as given, with no check against the other fields.
        this.sign = sign;
    }
}
