/*
 * Holds a user's state as fastjson parses it from a response: level and experience, movie tickets,
 * viewing statistics, per-drama records, balance and withdraw data, membership goods, ad settings
 * and configuration. Each annotated field takes its JSON key from @JSONField. Unannotated instance
 * fields, such as partDramaCount, IntPair's two values and
 * UnlockEpisodeConfig.globalAdAwardTicket, are matched by their own names. Fields given an initial
 * value keep it when the response lacks the key, while other lists and nested objects stay null.
 * Logic exists only in MemberGoods, which reads its payTypes list, and in
 * BalanceRatioConfig.toString.
 */
package com.syvetor.drama.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.RecentImpressionStats;
import unnamed.VideoPlayStats;

public class UserDataResponse {
    @JSONField(name = "userMode")
    public String userMode;
    @JSONField(name = "fastAdConfig")
    public FastAdConfig fastAdConfig;
    @JSONField(name = "userLevel")
    public int userLevel;
    @JSONField(name = "userExp")
    public long userExp;
    @JSONField(name = "currMovieTicket")
    public int currMovieTicket;
    @JSONField(name = "totalMovieTicket")
    public int totalMovieTicket;
    @JSONField(name = "userStatisticalData")
    public TicketStatistics userStatisticalData;
    @JSONField(name = "balanceInfo")
    public BalanceInfo balanceInfo;
    @JSONField(name = "currTime")
    public long currTime;
    @JSONField(name = "configInfo")
    public ConfigInfo configInfo;
    @JSONField(name = "viewOrder")
    public int viewOrder = -1;
    @JSONField(name = "newUser")
    public boolean newUser;
    @JSONField(name = "viewDramaDetails")
    public List<DramaViewRecord> viewDramaDetails = new ArrayList<>();
    @JSONField(name = "dramaSourceType")
    public int dramaSourceType = 1;
    /** 用户创建时间 */
    @JSONField(name = "userCtime")
    public long userCtime;
    @JSONField(name = "memberInfo")
    public MemberInfo memberInfo;
    @JSONField(name = "userGroupPlus")
    public int userGroupPlus;
    @JSONField(name = "activityChannel")
    public int activityChannel;
    @JSONField(name = "firstUnlockAwardStatus")
    public int firstUnlockAwardStatus;
    /**
     * Has no initial value, so it stays null when the response lacks it.
     */
    @JSONField(name = "withdrawInfos")
    public List<WithdrawInfo> withdrawInfos;
    @JSONField(name = "lotteryAndLevelWithdrawVersion")
    public int lotteryAndLevelWithdrawVersion;
    @JSONField(name = "withdrawGuide")
    public int withdrawGuide;
    /** How many dramas the index covers in part. */
    public int partDramaCount;
    @JSONField(name = "highEcpmComparePre")
    public RecentImpressionStats highEcpmComparePre;
    /**
     * Each task arrives as an IntPair, read from JSON keys named first and second.
     */
    @JSONField(name = "everydayTasks")
    public List<IntPair> everydayTasks;
    @JSONField(name = "highEcpmJudgeList")
    public List<VideoPlayStats> highEcpmJudgeList;
    /**
     * Static, so fastjson neither reads nor writes it; both key strings are produced by
     * StringDecoder once, when the class loads.
     */
    public static final String SP_KEY_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SP_KEY_BALANCE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static class IntPair {
        public int first;
        public int second;
    }

    /**
     * Counters come in today and total pairs; the class only stores them and checks no relation
     * between the two values of a pair.
     */
    public static class TicketStatistics {
        @JSONField(name = "todayViewEpisode")
        public int todayViewEpisode;
        @JSONField(name = "totalViewEpisode")
        public int totalViewEpisode;
        @JSONField(name = "todayFinishViewEpisode")
        public int todayFinishViewEpisode;
        @JSONField(name = "totalFinishViewEpisode")
        public int totalFinishViewEpisode;
        @JSONField(name = "todayAddTicketTimes")
        public int todayAddTicketTimes;
        @JSONField(name = "totalAddTicketTimes")
        public int totalAddTicketTimes;
        @JSONField(name = "dataTime")
        public long dataTime;

    }

    /**
     * One drama's viewing state: the JSON key id lands in dramaId, and the episodes in both lists
     * are strings, not numbers.
     */
    public static class DramaViewRecord {
        @JSONField(name = "lastViewNo")
        public int lastViewNo;
        /**
         * This field and viewOrder both stay -1 when absent, so 0 remains a real value.
         */
        @JSONField(name = "receiveFinishAwardNo")
        public int receiveFinishAwardNo = -1;
        /**
         * Both episode lists start empty, so a record missing either key still gives a list rather
         * than null.
         */
        @JSONField(name = "unLockEpisodes")
        public List<String> unLockEpisodes = new ArrayList<>();
        @JSONField(name = "finishEpisodes")
        public List<String> finishEpisodes = new ArrayList<>();
        @JSONField(name = "id")
        public String dramaId;
        @JSONField(name = "viewOrder")
        public int viewOrder = -1;
        @JSONField(name = "lastViewTime")
        public String lastViewTime;

    }

    /**
     * One withdraw entry, with amount kept as a string and a list of conditions that stays null
     * when its key is missing.
     */
    public static class WithdrawInfo {
        /**
         * A single condition held as three integers; this class gives their codes no meaning.
         */
        public static class WithdrawCondition {
            @JSONField(name = "targetNum")
            public int targetNum;
            @JSONField(name = "lastShow")
            public int lastShow;
            @JSONField(name = "conditionType")
            public int conditionType;
        }

        @JSONField(name = "withdrawStatus")
        public int withdrawStatus;
        @JSONField(name = "amount")
        public String amount;
        @JSONField(name = "withdrawConditions")
        public List<WithdrawCondition> withdrawConditions;
        @JSONField(name = "withdrawId")
        public String withdrawId;
        @JSONField(name = "ord")
        public int ord;
        @JSONField(name = "type")
        public int type;
    }

    /**
     * Membership data: the user's current membership, the goods on offer, and carousel dramas that
     * reuse ConfigInfo.RecommendDrama.
     */
    public static class MemberInfo {
        @JSONField(name = "userMemberInfo")
        public UserMemberInfo userMemberInfo;
        @JSONField(name = "memberGoodsConfigs")
        public List<MemberGoods> memberGoodsConfigs;
        @JSONField(name = "carouselDramas")
        public List<ConfigInfo.RecommendDrama> carouselDramas;

        /**
         * Start and expiry times are longs, and preOrderId is kept as a string.
         */
        public static class UserMemberInfo {
            @JSONField(name = "memberType")
            public int memberType;
            @JSONField(name = "expireTime")
            public long expireTime;
            @JSONField(name = "memberDay")
            public int memberDay;
            @JSONField(name = "payTimes")
            public int payTimes;
            @JSONField(name = "startTime")
            public long startTime;
            @JSONField(name = "preOrderId")
            public String preOrderId;
        }

        /**
         * One membership product, with its prices arriving as strings. fastjson skips the pay type
         * numbers 1, 2, 4, 8, 10 and 20 because they are static, and only payTypeOneFlag and
         * payTypeTwoFlag are read by the methods below.
         */
        public static class MemberGoods {
            public static final int payTypeOneConst = 1;
            @JSONField(name = "sdkVersionShow")
            public String sdkVersionShow;
            @JSONField(name = "unitPrice")
            public String unitPrice;
            @JSONField(name = "memberType")
            public int memberType;
            @JSONField(name = "remark")
            public String remark;
            @JSONField(name = "subDesc")
            public String subDesc;
            @JSONField(name = "payType")
            public int payType;
            @JSONField(name = "prdId")
            public String prdId;
            @JSONField(name = "icon")
            public String icon;
            @JSONField(name = "commodityProperty")
            public String commodityProperty;
            @JSONField(name = "merchantSubjectName")
            public String merchantSubjectName;
            @JSONField(name = "status")
            public String status;
            /**
             * Not final, and hasPayTypeTwo reads it on every call.
             */
            public static int payTypeTwoFlag = 2;
            @JSONField(name = "defaultPayType")
            public int defaultPayType;
            @JSONField(name = "firstPrice")
            public String firstPrice;
            @JSONField(name = "tips")
            public String tips;
            @JSONField(name = "commodityId")
            public String commodityId;
            @JSONField(name = "expireTime")
            public long expireTime;
            /**
             * Not final, so hasPayTypeOne compares against whatever this field holds at the time
             * of the call; payTypeOneConst carries the same 1 as a constant.
             */
            public static int payTypeOneFlag = 1;
            @JSONField(name = "firstDeductionTime")
            public int firstDeductionTime;
            @JSONField(name = "memberDay")
            public int memberDay;
            @JSONField(name = "commodityName")
            public String commodityName;
            @JSONField(name = "shelveStatus")
            public String shelveStatus;
            @JSONField(name = "prdName")
            public String prdName;
            @JSONField(name = "showCommodityName")
            public String showCommodityName;
            @JSONField(name = "timeliness")
            public String timeliness;
            @JSONField(name = "firstDeductionType")
            public int firstDeductionType;
            @JSONField(name = "firstPeriodType")
            public int firstPeriodType;
            @JSONField(name = "firstPeriod")
            public int firstPeriod;
            @JSONField(name = "originalPrice")
            public String originalPrice;
            @JSONField(name = "mchid")
            public String mchid;
            public static int payTypeEightFlag = 8;
            public static int payTypeFourFlag = 4;
            public static final int payTypeTenFlag = 10;
            public static final int payTypeTwentyFlag = 20;

            /**
             * Scans payTypes for payTypeOneFlag and skips null entries, and a null or empty list
             * gives false. Example: [2, null, 1] returns true on the third entry.
             */
            public boolean hasPayTypeOne() {
                if (payTypes != null && !payTypes.isEmpty()) {
                    for (Integer payTy : payTypes) {
                        if (payTy != null && payTy.intValue() == payTypeOneFlag) {
                            return true;
                        }
                    }
                }
                return false;
            }

            /**
             * Same scan for payTypeTwoFlag: [1, 4] returns false, and [4, 2] returns true.
             */
            public boolean hasPayTypeTwo() {
                if (payTypes != null && !payTypes.isEmpty()) {
                    for (Integer payTy : payTypes) {
                        if (payTy != null && payTy.intValue() == payTypeTwoFlag) {
                            return true;
                        }
                    }
                }
                return false;
            }

            @JSONField(name = "payTypes")
            public List<Integer> payTypes;
            /** 1 marks the goods the page offers first (countdown, stay dialog, customer-service dialog). */
            @JSONField(name = "sort")
            public int sort;
            @JSONField(name = "tagType")
            public String tagType;
            @JSONField(name = "tag")
            public String tag;

            /**
             * Returns defaultPayType if it is positive and listed in payTypes, else the first
             * listed type, else 0. Examples: default 2 with [1, 2] gives 2, default 8 with [1, 2]
             * gives 1, default 0 with [4] gives 4, and null payTypes gives 0. The int passed to
             * contains is boxed to Integer, so the match is by value.
             */
            public int getDefaultPayType() {
                if (defaultPayType > 0 && payTypes != null && payTypes.contains(defaultPayType)) {
                    return defaultPayType;
                }
                if (payTypes != null && !payTypes.isEmpty()) {
                    return payTypes.get(0);
                }
                return 0;
            }
        }
    }

    /**
     * Server configuration: ratios and awards, drama type lists, level bands, recommended dramas
     * and unlock settings.
     */
    public static class ConfigInfo {
        public static class RecommendDrama {
            @JSONField(name = "id")
            public String id;
            @JSONField(name = "heatNum")
            public long heatNum;
            @JSONField(name = "center")
            public int center;
            @JSONField(name = "dramaName")
            public String dramaName;
            @JSONField(name = "recommendation")
            public String recommendation;
            @JSONField(name = "coverUrl")
            public String coverUrl;
        }

        public static class UnlockEpisodeConfig {
            public static class SpecialUnlockConfig {
                /**
                 * Here id is a long, while SpecialIdxConfig and RecommendDrama keep id as a
                 * string.
                 */
                @JSONField(name = "id")
                public long id;
                @JSONField(name = "heatType")
                public int heatType;
                @JSONField(name = "idx")
                public int idx;
            }

            @JSONField(name = "globalUnlockEpisode")
            public int globalUnlockEpisode;
            /** Movie tickets an ad awards, for the dramas without their own. */
            public int globalAdAwardTicket;
            @JSONField(name = "specialUnlockConfigs")
            public List<SpecialUnlockConfig> specialUnlockConfigs = new ArrayList<>();
        }

        /**
         * A drama type with its order, special index entries and excluded drama ids; both lists
         * start empty when absent.
         */
        public static class DramaTypeConfig {
            public static class SpecialIdxConfig {
                @JSONField(name = "idx")
                public int idx;
                @JSONField(name = "heatType")
                public int heatType;
                @JSONField(name = "id")
                public String id;
                @JSONField(name = "heatNum")
                public long heatNum;
            }

            @JSONField(name = "type")
            public int type;
            @JSONField(name = "ord")
            public int ord;
            @JSONField(name = "specialIdxConfigs")
            public List<SpecialIdxConfig> specialIdxConfigs = new ArrayList<>();
            @JSONField(name = "excludeIds")
            public List<String> excludeIds = new ArrayList<>();
            @JSONField(name = "typeName")
            public String typeName;
        }

        /**
         * Experience bounds are longs like userExp, while lv is an int like userLevel.
         */
        public static class LevelConfig {
            @JSONField(name = "startExp")
            public long startExp;
            @JSONField(name = "lv")
            public int lv;
            @JSONField(name = "endExp")
            public long endExp;
        }

        @JSONField(name = "viewFinishEpisodeRatio")
        public double viewFinishEpisodeRatio;
        @JSONField(name = "globalAdAwardTicket")
        public int globalAdAwardTicket;
        /**
         * episodeBalanceAward is a double but maxBalanceAward is a string, so the two values must
         * be parsed before they can be compared.
         */
        @JSONField(name = "episodeBalanceAward")
        public double episodeBalanceAward;
        @JSONField(name = "maxBalanceAward")
        public String maxBalanceAward;
        @JSONField(name = "dramaTypeConfigs")
        public List<DramaTypeConfig> dramaTypeConfigs = new ArrayList<>();
        @JSONField(name = "lvConfigs")
        public List<LevelConfig> lvConfigs;
        @JSONField(name = "minEcpm")
        public String minEcpm;
        @JSONField(name = "recommendDramaConfigs")
        public List<RecommendDrama> recommendDramaConfigs = new ArrayList<>();
        @JSONField(name = "unlockEpisodeConfigInfo")
        public UnlockEpisodeConfig unlockEpisodeConfigInfo;
    }

    /**
     * Balance data: amounts as doubles, showBalance as a string, withdraw ratio configs, the
     * user's withdraw counters, and effect and expiry times as longs.
     */
    public static class BalanceInfo {
        /**
         * A ratio config bounded by startLv and endLv, both longs.
         */
        public static class BalanceRatioConfig {
            @JSONField(name = "withdrawRatio")
            public double withdrawRatio;
            @JSONField(name = "startLv")
            public long startLv;
            @JSONField(name = "noWithdrawAllUpgrade")
            public int noWithdrawAllUpgrade;
            @JSONField(name = "configId")
            public int configId;
            @JSONField(name = "endLv")
            public long endLv;
            @JSONField(name = "cashbackRatio")
            public double cashbackRatio;

            /**
             * Joins decoded label strings with the six values in the order startLv, endLv,
             * withdrawRatio, noWithdrawAllUpgrade, cashbackRatio, configId, then adds a closing
             * brace; every label is decoded again on each call.
             */
            @Override
            public String toString() {
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + startLv + StringDecoder.decode(new byte[]{}, new byte[]{}) + endLv + StringDecoder.decode(new byte[]{}, new byte[]{}) + withdrawRatio + StringDecoder.decode(new byte[]{}, new byte[]{}) + noWithdrawAllUpgrade + StringDecoder.decode(new byte[]{}, new byte[]{}) + cashbackRatio + StringDecoder.decode(new byte[]{}, new byte[]{}) + configId + "}";
            }
        }

        /**
         * Money counters here are ints, while BalanceInfo keeps balances as doubles; the class
         * only stores them and checks no limit.
         */
        public static class UserWithdrawInfo {
            @JSONField(name = "cashbackRatio")
            public double cashbackRatio;
            @JSONField(name = "todayWithdrawMoney")
            public int todayWithdrawMoney;
            @JSONField(name = "todayWithdrawMoneyLimit")
            public int todayWithdrawMoneyLimit;
            @JSONField(name = "withdrawRatio")
            public double withdrawRatio;
            @JSONField(name = "withdrawMoney")
            public int withdrawMoney;
            @JSONField(name = "todayWithdrawTimes")
            public int todayWithdrawTimes;
            @JSONField(name = "withdrawTimes")
            public int withdrawTimes;
            @JSONField(name = "configVersion")
            public int configVersion;
            @JSONField(name = "configId")
            public int configId;
            @JSONField(name = "reachMinWithdrawTimes")
            public int reachMinWithdrawTimes;
        }

        @JSONField(name = "totalBalance")
        public double totalBalance;
        @JSONField(name = "showBalance")
        public String showBalance;
        @JSONField(name = "balance")
        public double balance;
        @JSONField(name = "withdrawMinMoney")
        public double withdrawMinMoney;
        @JSONField(name = "withdrawBalanceRatioConfigs")
        public List<BalanceRatioConfig> withdrawBalanceRatioConfigs;
        @JSONField(name = "balanceVersion")
        public int balanceVersion;
        @JSONField(name = "userWithdrawInfo")
        public UserWithdrawInfo userWithdrawInfo;
        @JSONField(name = "effectTime")
        public long effectTime;
        @JSONField(name = "expireTime")
        public long expireTime;
    }

    /**
     * Ad timing and threshold settings. The two seconds values are doubles, so they can hold
     * fractions of a second, and rewardVideoEcpmDiscount comes as a string.
     */
    public static class FastAdConfig {
        @JSONField(name = "firstAdTimeoutSec")
        public double firstAdTimeoutSec;
        @JSONField(name = "redPacketAutoOpenSec")
        public double redPacketAutoOpenSec;
        @JSONField(name = "firstAdMinEcpm")
        public double firstAdMinEcpm;
        @JSONField(name = "secondAdToast")
        public String secondAdToast;
        @JSONField(name = "rewardVideoEcpmDiscount")
        public String rewardVideoEcpmDiscount;
    }

    /** Record kinds the data center keeps a field of. */
    public static class RecordItem {
    }

    /**
     * Like RecordItem, this class and the ones after it declare no members, so fastjson keeps no
     * data from the JSON when parsing into them.
     */
    public static class EntryItem {
    }

    public static class DetailInfo {
    }

    public static class SummaryInfo {
    }

    public static class ConfigItem {
    }

    public static class ExtraInfo {
    }
}
