/*
 * Builds, once at class load, a static table from subscriber class to the EventBus metadata for
 * that class, so EventBus can look up each class's handler methods through this index. Each entry
 * lists, for one class, its handler method names (each built by StringDecoder.decode), the event
 * type each method takes and its thread mode, which is ThreadMode.MAIN in every entry. The static
 * block fills the map through registerSubscriberInfo, and getSubscriberInfo only reads it
 * afterwards. The table holds seven classes.
 */
package unnamed;

import com.syvetor.drama.home.DramaHomeDetailFragmentB;
import com.syvetor.drama.home.DramaHomeFragment;
import com.syvetor.drama.main.DramaMainFragment;
import com.syvetor.drama.play.DramaBalanceView;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.drama.play.DramaPlayEventHandler;
import com.syvetor.drama.play.VideoStatusEvent;
import com.syvetor.drama.play.csj.CSJDramaPlayFragment;
import com.syvetor.drama.play.ks.KSDramaPlayFragment;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

// EventBus index mapping each subscriber class to its subscriber methods.
public class DramaEventSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Written only from the static initializer, which the JVM finishes before any other thread can
     * use the class, so later reads need no locking.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfoMap = new HashMap();

    static {
        // DramaPlayActivity gets two handlers: one for DramaPlayEventHandler and one for
        // FloatWindowStopEvent.
        SubscriberMethodInfo[] playActivityMethods = new SubscriberMethodInfo[2];
        byte[] playEventData = {};
        byte[] playEventKey = {};
        playActivityMethods[0] = new SubscriberMethodInfo(StringDecoder.decode(playEventData, playEventKey), DramaPlayEventHandler.class, ThreadMode.MAIN);
        byte[] floatWindowData = {};
        Class<DramaPlayActivity> playActivityClass = DramaPlayActivity.class;
        byte[] floatWindowKey = {};
        String floatWindowMethodName = StringDecoder.decode(floatWindowData, floatWindowKey);
        playActivityMethods[1] = new SubscriberMethodInfo(floatWindowMethodName, FloatWindowStopEvent.class, ThreadMode.MAIN);
        // The true argument is SimpleSubscriberInfo's shouldCheckSuperclass flag, so EventBus also
        // looks up the superclass of each class here; every entry in this block passes true.
        SubscriberInfo playActivityInfo = new SimpleSubscriberInfo(playActivityClass, true, playActivityMethods);
        registerSubscriberInfo(playActivityInfo);
        // DramaHomeDetailFragmentB has a single handler, for DramaHomeDetailEventHandler events.
        SubscriberMethodInfo[] homeDetailMethods = new SubscriberMethodInfo[1];
        byte[] homeDetailData = {};
        Class homeDetailClass = DramaHomeDetailFragmentB.class;
        byte[] homeDetailKey = {};
        String homeDetailMethodName = StringDecoder.decode(homeDetailData, homeDetailKey);
        homeDetailMethods[0] = new SubscriberMethodInfo(homeDetailMethodName, DramaHomeDetailEventHandler.class, ThreadMode.MAIN);
        SubscriberInfo homeDetailInfo = new SimpleSubscriberInfo(homeDetailClass, true, homeDetailMethods);
        registerSubscriberInfo(homeDetailInfo);
        SubscriberInfo balanceViewInfo;
        Class<DramaBalanceView> dramaBalanceViewClass = DramaBalanceView.class;
        SubscriberMethodInfo[] dramaBalanceViewSubscriberMethodInfo = new SubscriberMethodInfo[1];
        byte[] dramaBalanceViewSubscriberMethodInfos = {};
        byte[] dramaBalanceViewSubscriberMethodInfoByte = {};
        String str = StringDecoder.decode(dramaBalanceViewSubscriberMethodInfos, dramaBalanceViewSubscriberMethodInfoByte);
        // AwardEvent is also subscribed to by DramaHomeFragment further down, so one posted
        // AwardEvent reaches both while both are registered.
        dramaBalanceViewSubscriberMethodInfo[0] = new SubscriberMethodInfo(str, AwardEvent.class, ThreadMode.MAIN);
        balanceViewInfo = new SimpleSubscriberInfo(dramaBalanceViewClass, true, dramaBalanceViewSubscriberMethodInfo);
        registerSubscriberInfo(balanceViewInfo);

        // The CSJ and KS play fragments each subscribe to VideoStatusEvent under separate entries,
        // so a posted VideoStatusEvent reaches whichever of the two are registered at that moment.
        SubscriberMethodInfo[] videoStatusSubscriberMethodInfo = new SubscriberMethodInfo[1];
        byte[] videoStatusSubscriberMethodInfos = {};
        Class<CSJDramaPlayFragment> videoStatusClazz = CSJDramaPlayFragment.class;
        byte[] videoStatusSubscriberMethodInfoByte = {};
        String videoStatusSubscriberMethodInfoStr = StringDecoder.decode(videoStatusSubscriberMethodInfos, videoStatusSubscriberMethodInfoByte);
        videoStatusSubscriberMethodInfo[0] = new SubscriberMethodInfo(videoStatusSubscriberMethodInfoStr, VideoStatusEvent.class, ThreadMode.MAIN);
        SubscriberInfo videoStatusSubscriberInfo = new SimpleSubscriberInfo(videoStatusClazz, true, videoStatusSubscriberMethodInfo);
        registerSubscriberInfo(videoStatusSubscriberInfo);

        SubscriberMethodInfo[] csjDramaPlaySubscriberInfo = new SubscriberMethodInfo[1];
        byte[] csjDramaPlaySubscriberInfos = {};
        Class<KSDramaPlayFragment> playFragmentClazz = KSDramaPlayFragment.class;
        byte[] csjDramaPlaySubscriberInfoByte = {};
        String csjDramaPlayInfoStr = StringDecoder.decode(csjDramaPlaySubscriberInfos, csjDramaPlaySubscriberInfoByte);
        csjDramaPlaySubscriberInfo[0] = new SubscriberMethodInfo(csjDramaPlayInfoStr, VideoStatusEvent.class, ThreadMode.MAIN);
        SubscriberInfo playFragmentInfo = new SimpleSubscriberInfo(playFragmentClazz, true, csjDramaPlaySubscriberInfo);
        registerSubscriberInfo(playFragmentInfo);

        // DramaMainFragment is the only class here with three handlers, and the only one with a
        // sticky subscription.
        SubscriberMethodInfo[] mainFragmentMethods = new SubscriberMethodInfo[3];
        byte[] stickyData = {};
        byte[] stickyKey = {};
        Class stickyHandlerClass = DramaMainStickyHandler.class;
        // The five-argument form sets priority 0 and sticky true, so when a DramaMainFragment
        // registers, EventBus hands it the last sticky DramaMainStickyHandler event already
        // posted, if any.
        mainFragmentMethods[0] = new SubscriberMethodInfo(StringDecoder.decode(stickyData, stickyKey), stickyHandlerClass, ThreadMode.MAIN, 0, true);
        byte[] refreshData = {};
        byte[] refreshKey = {};
        Class refreshHandlerClass = DramaMainRefreshHandler.class;
        // The refresh and tab handlers use the three-argument form, so they are not sticky and
        // only receive events posted after registration.
        mainFragmentMethods[1] = new SubscriberMethodInfo(StringDecoder.decode(refreshData, refreshKey), refreshHandlerClass, ThreadMode.MAIN);
        byte[] tabData = {};
        Class mainFragmentClass = DramaMainFragment.class;
        byte[] tabKey = {};
        String tabMethodName = StringDecoder.decode(tabData, tabKey);
        mainFragmentMethods[2] = new SubscriberMethodInfo(tabMethodName, DramaMainTabHandler.class, ThreadMode.MAIN);
        SubscriberInfo mainFragmentInfo = new SimpleSubscriberInfo(mainFragmentClass, true, mainFragmentMethods);
        registerSubscriberInfo(mainFragmentInfo);
        SubscriberInfo homeFragmentInfo;
        Class<DramaHomeFragment> dramaHomeFragmentClass = DramaHomeFragment.class;
        SubscriberMethodInfo[] dramaHomeFragmentSubscriberMethodInfo = new SubscriberMethodInfo[1];
        byte[] dramaHomeFragmentSubscriberMethodInfos = {};
        byte[] dramaHomeFragmentSubscriberMethodInfoByte = {};
        String homeMethodName = StringDecoder.decode(dramaHomeFragmentSubscriberMethodInfos, dramaHomeFragmentSubscriberMethodInfoByte);
        dramaHomeFragmentSubscriberMethodInfo[0] = new SubscriberMethodInfo(homeMethodName, AwardEvent.class, ThreadMode.MAIN);
        homeFragmentInfo = new SimpleSubscriberInfo(dramaHomeFragmentClass, true, dramaHomeFragmentSubscriberMethodInfo);
        registerSubscriberInfo(homeFragmentInfo);
    }

    /**
     * Keyed by the class the info reports, so registering a second info for the same class
     * replaces the first rather than merging their methods.
     */
    private static void registerSubscriberInfo(SubscriberInfo info) {
        subscriberInfoMap.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A class absent from the map yields null. For example, KSDramaPlayFragment.class returns
        // its one VideoStatusEvent entry, while an unlisted subclass of it returns null.
        SubscriberInfo info = subscriberInfoMap.get(subscriberClass);
        if (info != null) {
            return info;
        }
        return null;
    }
}
