/*
 * A plain data holder in three levels. It keeps two lists of tables, autoStrategies and
 * autoV2Strategies, and each table pairs a strategy id and a position type with a list of items.
 * Each item carries an abscissa, a bid price range, a list of ad platforms and its eCPM intervals.
 * Each interval pairs an eCPM gap range with an ordinate and a probability. Getters return the
 * stored lists themselves and setters keep whatever they are given, so no copy, default or
 * validation happens at any level.
 */
package com.telmeno.core.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动策略配置：每个广告位类型一张 eCPM 分段表（由 AutoStrategyConverter 从服务端 protobuf 转换而来）
 */
public class AutoStrategyConfig {

    /**
     * Both lists stay null until their setters run, so readers must check for null.
     */
    private ArrayList<AutoStrategyConfigTables> autoStrategies;
    private ArrayList<AutoStrategyConfigTables> autoV2Strategies;

    public ArrayList<AutoStrategyConfigTables> getAutoStrategies() {
        return autoStrategies;
    }

    public void setAutoStrategies(ArrayList<AutoStrategyConfigTables> autoStrategies) {
        this.autoStrategies = autoStrategies;
    }

    public ArrayList<AutoStrategyConfigTables> getAutoV2Strategies() {
        return autoV2Strategies;
    }

    public void setAutoV2Strategies(ArrayList<AutoStrategyConfigTables> autoV2Strategies) {
        this.autoV2Strategies = autoV2Strategies;
    }

    /**
     * One table per strategy id and position type; nothing here prevents two tables with the same
     * type.
     */
    public static class AutoStrategyConfigTables {
        private String autoStrategyId;
        private int adPositionType;
        /**
         * Returned as stored, so a caller that edits this list changes the config itself.
         */
        private ArrayList<AutoStrategyConfigItem> adAutoStrategyTables;

        public String getAutoStrategyId() {
            return autoStrategyId;
        }

        public void setAutoStrategyId(String autoStrategyId) {
            this.autoStrategyId = autoStrategyId;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public ArrayList<AutoStrategyConfigItem> getAdAutoStrategyTables() {
            return adAutoStrategyTables;
        }

        public void setAdAutoStrategyTables(ArrayList<AutoStrategyConfigItem> adAutoStrategyTables) {
            this.adAutoStrategyTables = adAutoStrategyTables;
        }
    }

    /**
     * The int fields carry no range checks: a bidPriceLow above bidPriceHigh is kept exactly as
     * set.
     */
    public static class AutoStrategyConfigItem {
        private int abscissa;
        private int bidPriceHigh;
        private int bidPriceLow;
        private ArrayList<EcpmInterval> autoStrategyDetails;
        /**
         * Null when never set; an empty list and null are kept as distinct values.
         */
        private List<String> adPlatforms;

        public int getAbscissa() {
            return abscissa;
        }

        public void setAbscissa(int abscissa) {
            this.abscissa = abscissa;
        }

        public int getBidPriceHigh() {
            return bidPriceHigh;
        }

        public void setBidPriceHigh(int bidPriceHigh) {
            this.bidPriceHigh = bidPriceHigh;
        }

        public int getBidPriceLow() {
            return bidPriceLow;
        }

        public void setBidPriceLow(int bidPriceLow) {
            this.bidPriceLow = bidPriceLow;
        }

        public ArrayList<EcpmInterval> getAutoStrategyDetails() {
            return autoStrategyDetails;
        }

        public void setAutoStrategyDetails(ArrayList<EcpmInterval> autoStrategyDetails) {
            this.autoStrategyDetails = autoStrategyDetails;
        }

        public List<String> getAdPlatforms() {
            return adPlatforms;
        }

        public void setAdPlatforms(List<String> adPlatforms) {
            this.adPlatforms = adPlatforms;
        }
    }

    /**
     * Nothing here requires ecpmGapLow to be below ecpmGapHigh or the probabilities of one item's
     * intervals to sum to one.
     */
    public static class EcpmInterval {
        private int ecpmGapHigh;
        private int ecpmGapLow;
        private int ordinate;
        /**
         * The only non-integer field at any level; every other number in these tables is an int.
         */
        private double probability;

        public int getEcpmGapHigh() {
            return ecpmGapHigh;
        }

        public void setEcpmGapHigh(int ecpmGapHigh) {
            this.ecpmGapHigh = ecpmGapHigh;
        }

        public int getEcpmGapLow() {
            return ecpmGapLow;
        }

        public void setEcpmGapLow(int ecpmGapLow) {
            this.ecpmGapLow = ecpmGapLow;
        }

        public int getOrdinate() {
            return ordinate;
        }

        public void setOrdinate(int ordinate) {
            this.ordinate = ordinate;
        }

        public double getProbability() {
            return probability;
        }

        public void setProbability(double probability) {
            this.probability = probability;
        }
    }
}
