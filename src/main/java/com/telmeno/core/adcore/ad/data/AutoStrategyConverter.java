/*
 * Converts a protobuf auto-strategy response into AutoStrategyConfig objects and builds a text
 * summary of the result. parseConfig walks the v1 strategy list, building each table inline, and
 * sends each v2 strategy through parseStrategy; both paths fill per-strategy items with
 * toConfigItems, which in turn uses toEcpmIntervals for each item's interval details. The nested
 * helpers return null rather than an empty list when their source list is null or empty, so
 * readers of AutoStrategyConfig must null-check item and interval lists. describeConfig only reads
 * an already-built config and never changes it.
 */
package com.telmeno.core.adcore.ad.data;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

public class AutoStrategyConverter {

    /**
     * Maps each proto table to a config item; a null or empty input returns null, not an empty
     * list. The (int) casts narrow the proto bid prices, so values outside int range do not
     * survive unchanged.
     */
    private static ArrayList<AutoStrategyConfig.AutoStrategyConfigItem> toConfigItems(List<AdAutoStrategyProto.AdAutoStrategyTable> configList){
        long startTime = System.currentTimeMillis();
        ArrayList<AutoStrategyConfig.AutoStrategyConfigItem> configList1 = null;
        if(configList != null && configList.size() > 0){
            configList1 = new ArrayList<>();
            for(AdAutoStrategyProto.AdAutoStrategyTable config : configList){
                AutoStrategyConfig.AutoStrategyConfigItem item = new AutoStrategyConfig.AutoStrategyConfigItem();
                item.setAbscissa(config.getAbscissa());
                item.setBidPriceHigh((int) config.getBidPriceHigh());
                item.setBidPriceLow((int) config.getBidPriceLow());
                // Interval details are converted per item, so an item whose proto has no details
                // ends up with a null interval list.
                item.setAutoStrategyDetails(toEcpmIntervals(config.getAutoStrategyDetailsList()));
                item.setAdPlatforms(config.getAdPlatformsList());
                configList1.add(item);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505081L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0],new byte[0]));
        }
        return configList1;
    }

    /**
     * Copies ecpm gap bounds, ordinate and probability from each proto detail, in input order; a
     * null or empty input returns null. The gap bounds are narrowed with (int) casts, like the bid
     * prices.
     */
    private static ArrayList<AutoStrategyConfig.EcpmInterval> toEcpmIntervals(List<AdAutoStrategyProto.AdAutoStrategyDetail> ecpmIntervalList){
        long startTime = System.currentTimeMillis();
        ArrayList<AutoStrategyConfig.EcpmInterval> ecpmIntervals = null;
        if(ecpmIntervalList != null && ecpmIntervalList.size() > 0){
            ecpmIntervals = new ArrayList<>();
            for(AdAutoStrategyProto.AdAutoStrategyDetail interval : ecpmIntervalList){
                AutoStrategyConfig.EcpmInterval ecpmInterval = new AutoStrategyConfig.EcpmInterval();
                ecpmInterval.setEcpmGapHigh((int)interval.getEcpmGapHigh());
                ecpmInterval.setEcpmGapLow((int)interval.getEcpmGapLow());
                ecpmInterval.setOrdinate(interval.getOrdinate());
                ecpmInterval.setProbability(interval.getProbability());
                ecpmIntervals.add(ecpmInterval);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505081L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0],new byte[0]));
        }
        return ecpmIntervals;
    }
    /**
     * Builds a fresh config from the response; a null response throws at the first getter. For
     * each strategy list that is non-null, a new list is attached even when the source is empty,
     * so an empty source gives an empty list, while a null source leaves that field unset.
     */
    public static AutoStrategyConfig parseConfig(AdAutoStrategyProto.AdAutoStrategyResponse autoStrategyResponse){
        long startTime = System.currentTimeMillis();
        AutoStrategyConfig strategyConfig = new AutoStrategyConfig();

        List<AdAutoStrategyProto.AdAutoStrategy> strategiesList = autoStrategyResponse.getAutoStrategiesList();
        if(strategiesList != null) {
            ArrayList<AutoStrategyConfig.AutoStrategyConfigTables> strategies = new ArrayList<>();
            // The list is attached before it is filled and is then filled through the same
            // reference, so the config sees every strategy added by the loop.
            strategyConfig.setAutoStrategies(strategies);
            for (AdAutoStrategyProto.AdAutoStrategy autoStrategy : strategiesList) {
                // Same field mapping as parseStrategy, written inline; a change to one should be
                // mirrored in the other so v1 and v2 tables stay the same shape.
                AutoStrategyConfig.AutoStrategyConfigTables strategy = new AutoStrategyConfig.AutoStrategyConfigTables();
                strategy.setAutoStrategyId(autoStrategy.getAutoStrategyId());
                strategy.setAdPositionType(autoStrategy.getAdPositionType());
                strategy.setAdAutoStrategyTables(toConfigItems(autoStrategy.getAdAutoStrategyTablesList()));
                strategies.add(strategy);
            }
        }

        List<AdAutoStrategyProto.AdAutoStrategy> v2StrategiesList = autoStrategyResponse.getAutoV2StrategiesList();
        if(v2StrategiesList != null){
            ArrayList<AutoStrategyConfig.AutoStrategyConfigTables> autoV2Strategies = new ArrayList<>();
            strategyConfig.setAutoV2Strategies(autoV2Strategies);
            for(AdAutoStrategyProto.AdAutoStrategy autoStrategy : v2StrategiesList){
                autoV2Strategies.add(parseStrategy(autoStrategy));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505081L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0],new byte[0]));
        }
        return strategyConfig;
    }


    /**
     * Copies the id and position type and converts the strategy's tables; a strategy without
     * tables gets a null table list from toConfigItems.
     */
    public static AutoStrategyConfig.AutoStrategyConfigTables parseStrategy(AdAutoStrategyProto.AdAutoStrategy autoStrategy){
        long startTime = System.currentTimeMillis();
        AutoStrategyConfig.AutoStrategyConfigTables strategy = new AutoStrategyConfig.AutoStrategyConfigTables();
        strategy.setAutoStrategyId(autoStrategy.getAutoStrategyId());
        strategy.setAdPositionType(autoStrategy.getAdPositionType());
        strategy.setAdAutoStrategyTables(toConfigItems(autoStrategy.getAdAutoStrategyTablesList()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505081L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0],new byte[0]));
        }
        return strategy;
    }


    /**
     * Builds a one-line summary: a label, the total strategy count, and the ids from one of the
     * two lists. The count always adds the v1 and v2 sizes, while the id list comes from v1 when
     * ss was set there, or from v2 otherwise. Example: v1 null and three v2 strategies gives count
     * 3, ss stays empty after the first check, so the three v2 ids are listed.
     */
    public static String describeConfig(AutoStrategyConfig autoStrategyConfig){
        long startTime = System.currentTimeMillis();
        ArrayList<AutoStrategyConfig.AutoStrategyConfigTables> autoStrategies = autoStrategyConfig.getAutoStrategies();
        ArrayList<AutoStrategyConfig.AutoStrategyConfigTables> autoV2Strategies = autoStrategyConfig.getAutoV2Strategies();
        StringBuilder s = new StringBuilder();
        List<AutoStrategyConfig.AutoStrategyConfigTables> list = new ArrayList<>();
        int count = 0;
        String ss = "";
        if(autoStrategies != null){
            count = autoStrategies.size();
        }
        if(count > 0){
            ss= StringDecoder.decode(new byte[0], new byte[0]);
            list.addAll(autoStrategies);
        }
        // The v2 size is added whatever list ends up supplying the ids, so the count can exceed
        // the number of ids printed.
        count += autoV2Strategies != null ? autoV2Strategies.size() : 0;
        // Fall back to the v2 strategies when there are no v1 strategies
        if(TextUtils.isEmpty(ss)){
            ss = StringDecoder.decode(new byte[0], new byte[0]);
            if (autoV2Strategies != null) {
                list.addAll(autoV2Strategies);
            }
        }
        s.append(ss).append(StringDecoder.decode(new byte[0],new byte[0])).append(count).append(StringDecoder.decode(new byte[0],new byte[0]));
        // With a count of zero, no id section is appended, only the label and the count.
        if(count > 0){
            s.append(StringDecoder.decode(new byte[0], new byte[0]));
            for(AutoStrategyConfig.AutoStrategyConfigTables t : list){
                s.append(t.getAutoStrategyId()).append(StringDecoder.decode(new byte[0], new byte[0]));
            }
            s.append(StringDecoder.decode(new byte[0], new byte[0]));
        }
        String result = s.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505081L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0],new byte[0]));
        }
        return result;
    }
}
