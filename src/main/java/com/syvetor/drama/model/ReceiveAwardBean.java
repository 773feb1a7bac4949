/*
 * Carries one received award as plain public fields with no logic of its own; the player hands it
 * to DramaPlayView.receiveAward1Success along with the award's index.
 */
package com.syvetor.drama.model;

/**
 * The server's answer to a received award (new-user red packet and the like).
 */
public class ReceiveAwardBean {
    public String code;
    public String message;
    public String taskId;
    public int rewardType;
    public long userAccountBalance;
    public long coinNum;
    public int movieCount;
    public double amount;
    public double movieBalance;
    public double totalAmount;
    public String awardValue;
    public String redpacketPrice;
    /**
     * Unlike MovieTicketBalanceBean, where balance is text, the balance here is a number.
     */
    public double balance;
    public int heatType;
    public long awardId;
    public String playUrl;
    /**
     * Boxed, so it stays null when nothing sets it, unlike the primitive fields, which start at
     * zero or false.
     */
    public Double progress;
    public int userId;
    public int count;
    public int index;
    public double awardAmount;
    public String awardAmountText;
    public int movieTicketNum;
    public int reducedMovieTicketNum;
    public String movieTicketBalance;
    public int compensateMovieTicketNum;
    public int readBagsOriginalNum;
    public String readBagsOriginalBalance;
    public int prizeBagsTradableNum;
    public String prizeBagsTradableBalance;
    public int prizeBagsExpiredNum;
    public int prizeBagsOriginalAwardType;
    public com.syvetor.drama.datacenter.DramaItem dramaItem;
    public boolean guidePop;
    public int expNum;
}
