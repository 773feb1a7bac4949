package unnamed;

import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.model.UserDataResponse;

import java.util.List;

/**
 * Decides whether a cached ad's eCPM earns a radar red packet: the server's judge list gives an eCPM floor per band of
 * episodes watched today ([startVideoTimes, endVideoTimes]); the ad must reach the floor of the band the user is in.
 */
public class EligibilityChecker {

    public static boolean isEligible(List<VideoPlayStats> judgeList, RecentImpressionStats comparePre, String ecpm) {
        if (judgeList == null || judgeList.isEmpty()) {
            return false;
        }
        double value;
        try {
            value = Double.parseDouble(ecpm);
        } catch (Exception e) {
            return false;
        }
        UserDataResponse index = DataCenter.Companion.getInstance().loadDramaIndex();
        int watched = index != null && index.userStatisticalData != null ? index.userStatisticalData.todayViewEpisode : 0;
        for (VideoPlayStats band : judgeList) {
            if (band != null && watched >= band.startVideoTimes && watched <= band.endVideoTimes) {
                try {
                    return value >= Double.parseDouble(band.ecpm);
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }
}
