package com.syvetor.drama.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.drama.datacenter.DramaItem;

import java.util.List;

/**
 * The server's answer to a movie-ticket or balance award: what was added, the totals after it, and the drama it was
 * earned on. The flags below are kept by the screens while the award's dialogs show.
 */
public class MovieTicketBalanceBean {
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
    /** Balance after the award, and what the award added to it. */
    public String balance;
    public String balanceAdd;
    public String balanceDelta;
    public double redPocketAmount;
    public int ticketCount = -1;
    public int ticketAdd;
    public int ticketDelta;
    public int ticketTotal;
    public int ticketNum;
    public int ticketLevel;
    public List<Integer> ticketNumbers;
    public int expAdd;
    public int expDelta;
    public int expTotal;
    public long updateTime = -1L;
    @JSONField(serialize = false, deserialize = false)
    public DramaItem dramaItem;
    @JSONField(serialize = false, deserialize = false)
    public DramaItem drama;
    public boolean hasShown;
    public boolean guidePop;
    public boolean userTypeFlag;
    public boolean withdrawGuideFlag;
    public boolean withdrawGuideShown;
    /** What the award answer also carries: the other balance, the ticket page, the statistics and view records. */
    public Double otherBalance;
    public int page;
    public int pageCount;
    public UserDataResponse.TicketStatistics withdrawInfo;
    public List<UserDataResponse.DramaViewRecord> viewRecords;
    public int userId;
    public long time;
    public int count;
    public String amountText;
    public String balanceText;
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
    public boolean isInterestCardStatus;
    public boolean isOver;
    public boolean isAutoClose;
    public double balanceAmount;
    public String rewardCount;
    public String expCount;
    public LimitInfo limitInfo = new LimitInfo();

    /** The withdraw limits that applied to this award. */
    public static class LimitInfo {
        public RatioConfig ratioConfig = new RatioConfig();
    }

    public static class RatioConfig {
        public double userRatio;
    }
}
