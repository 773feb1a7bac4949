package com.syvetor.drama.model;

import java.util.List;

/**
 * A progress red packet: filled one step per watched episode; each step adds the amount its balance text names.
 */
public class ProgressRedpackBean {
    public int userMode;
    public int dramaId;
    public int dramaSourceType = 1;
    public double amount;
    public double price;
    public ProgressInfo balanceInfo;
    public Config config = new Config();

    /** The amounts the full progress bar can pay out, the last one the largest. */
    public static class Config {
        public List<Double> amounts;
    }

    public static class ProgressInfo {
        public int totalNum;
        public int currentNum;
        public int circleCount;
        public List<String> balanceText;
    }
}
