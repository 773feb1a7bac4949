/*
 * Collects analytics events and user-profile updates, merges them with device-wide common
 * properties and a locally stored profile, and hands them to SensorsDataReporter. One lazily
 * created instance holds the common-property map, which is built from device, app and screen
 * details once the device activation manager no longer reports deferred initialization. While
 * initialization is deferred, dispatchEvent queues events in pendingEvents, and initialize(true)
 * rebuilds the common properties, then replays and clears that queue. Every read and write of the
 * stored profile here happens while holding the profileStore lock, so track merges and public
 * profile edits do not interleave.
 */
package com.telmeno.core.sensorsdata;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.DeviceInfo;
import unnamed.JsonStore;
import unnamed.NetworkTypeHelper;
import unnamed.TimedKeyValueStore;

public class SensorsDataTracker {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Locally persisted profile JSON; the object itself is also the monitor that guards every
     * read-modify-write of it.
     */
    private final JsonStore profileStore;
    /**
     * Supplies the stored date string that isSameDay compares with the formatted current time.
     */
    private final TimedKeyValueStore deviceStore;

    /**
     * Device Android ID, filled only once initialization is not deferred; an empty value keeps it
     * out of the common properties.
     */
    private String channelId = null;
    /**
     * Unmodifiable map from buildCommonProperties; it stays null until the constructor or
     * initialize(true) builds it.
     */
    private Map<String, Object> superProperties;
    /**
     * Created on the first queued event, so null means nothing was ever queued.
     */
    private List<PendingEvent> pendingEvents;
    /**
     * Created on first use in isSameDay and reused afterwards.
     */
    private SimpleDateFormat dateFormat;
    /**
     * The JVM initializes INSTANCE on first access to this holder, so the tracker is built once,
     * lazily, without explicit locking.
     */
    private static class InstanceHolder{
        private final static SensorsDataTracker INSTANCE = new SensorsDataTracker();
    }

    /**
     * Returns the shared tracker; the first call runs the private constructor.
     */
    public static SensorsDataTracker getInstance(){
        long ts = System.currentTimeMillis() ;
        SensorsDataTracker ins = InstanceHolder.INSTANCE ;
        ts = System.currentTimeMillis() - ts;
        if(ts > 1700295505360L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ins ;
    }

    /**
     * Common properties are built here only if initialization is not deferred; otherwise channelId
     * and superProperties stay null until initialize(true). Both stores are created in either
     * case.
     */
    private SensorsDataTracker(){
        if(!DeviceActivateManager.getInstance().isInitDeferred()){
            channelId = DeviceInfo.getAndroidId(AdCore.getContext());
            superProperties = buildCommonProperties();
        }
        profileStore = new JsonStore() ;
        deviceStore = new TimedKeyValueStore() ;
    }

    /**
     * Reads under the profileStore lock and returns the object readJson gave back.
     */
    public JSONObject getStoredProfile() {
        long ts = System.currentTimeMillis() ;
        JSONObject profile = null ;
        synchronized (profileStore){
            profile = profileStore.readJson();
        }
        ts = System.currentTimeMillis() - ts;
        if(ts > 1700295505360L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return profile;
    }

    /**
     * Read, remove and write happen under one lock so a concurrent update cannot be lost between
     * reading and writing back.
     */
    public void removeStoredProfileKey(String key) {
        long ts = System.currentTimeMillis() ;
        synchronized (profileStore){
            JSONObject profile = profileStore.readJson();
            profile.remove(key);
            profileStore.writeJson(profile);
        }
        ts = System.currentTimeMillis() - ts;
        if(ts > 1700295505360L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces the stored profile with an empty object.
     */
    public void clearStoredProfile() {
        long ts = System.currentTimeMillis() ;
        synchronized (profileStore){
            profileStore.writeJson(new JSONObject());
        }
        ts = System.currentTimeMillis() - ts;
        if(ts > 1700295505360L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null input returns at once; otherwise the given properties are copied into the stored
     * profile and written back, all under the profileStore lock.
     */
    public void updateStoredProfile(JSONObject properties) {
        long ts = System.currentTimeMillis() ;
        if(properties == null){
            ts = System.currentTimeMillis() - ts;
            if(ts > 1700295505360L) {
                System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        synchronized (profileStore){
            JSONObject profile = profileStore.readJson();
            StatisticsDataAUtils.copyProperties(properties, profile);
            profileStore.writeJson(profile);
        }
        ts = System.currentTimeMillis() - ts;
        if(ts > 1700295505360L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Builds the properties every track event starts from. If the ad service lookup throws, the
     * SDK version fields are silently left out; if the package lookup throws, it is logged and the
     * app version is left out. The result is wrapped unmodifiable before it is returned.
     */
    private Map<String, Object> buildCommonProperties(){
        long ts = System.currentTimeMillis() ;
        Map<String, Object> commonProperties = new HashMap<String, Object>();
        commonProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            IModuleSceneAdService adService = ServiceLocator.getService(IModuleSceneAdService.class);
            commonProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adService.getSDKVersionName());
            commonProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adService.getSDKVersionCode());
        } catch (Exception e) {

        }
        // Build.VERSION.RELEASE can be null, so a fallback string is stored in that case.
        String androidVersion = Build.VERSION.RELEASE;
        commonProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidVersion == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : androidVersion);
        commonProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StatisticsDataAUtils.getDeviceInfo());
        String deviceModel = Build.MODEL;
        // A null or empty model gets a fallback value; otherwise surrounding whitespace is
        // trimmed.
        if(TextUtils.isEmpty(deviceModel)){
            commonProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }else{
            commonProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceModel.trim());
        }
        try{
            PackageInfo packageInfo = AdCore.getContext().getPackageManager().getPackageInfo(AdCore.getContext().getPackageName(), 0);
            commonProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
        }catch (Exception e){
            AppLogger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logThrowable(logTag, e);
        }
        // Display metrics give the starting width and height, which also serve as the fallback if
        // the window manager steps throw.
        DisplayMetrics metrics = AdCore.getContext().getResources().getDisplayMetrics();
        int shortEdge = metrics.widthPixels;
        int longEdge = metrics.heightPixels;
        try{
            WindowManager manager = (WindowManager)AdCore.getContext().getSystemService(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            Display display = manager.getDefaultDisplay();
            // Rotation is passed with both edges so StatisticsDataAUtils can decide which edge is
            // reported as width and which as height.
            int rotatation = display.getRotation();
            // From API 17, getRealSize reports the full physical display size and replaces the
            // metrics values.
            if(Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                display.getRealSize(point);
                shortEdge = point.x;
                longEdge = point.y;
            }
            commonProperties.put(StringDecoder.decode(new byte[]{0x09, 0x42, 0x5A, 0x47, 0x54, 0x55, 0x5E, 0x6E, 0x46, 0x5C, 0x49, 0x45, 0x51}, new byte[]{}),
                    StatisticsDataAUtils.getScreenWidth(rotatation, shortEdge, longEdge));
            commonProperties.put(StringDecoder.decode(new byte[]{0x09, 0x42, 0x5A, 0x47, 0x54, 0x55, 0x5E, 0x6E, 0x59, 0x50, 0x44, 0x56, 0x51, 0x41}, new byte[]{}),
                    StatisticsDataAUtils.getScreenHeight(rotatation, shortEdge, longEdge));
        }catch (Exception e){
            // If any window manager step throws, the width and height gathered so far are stored
            // as they are, without the rotation-based choice.
            commonProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), shortEdge);
            commonProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), longEdge);
        }
        // The channel id is added only when it is non-empty, so a null id leaves the key absent.
        if(!TextUtils.isEmpty(channelId)){
            commonProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channelId);
        }
        // Wrapping prevents changes to the shared map through the returned reference.
        Map<String, Object> propMap = Collections.unmodifiableMap(commonProperties);
        ts = System.currentTimeMillis() - ts;
        if(ts > 1700295505360L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return propMap;
    }

    /**
     * Returns true when no date is stored; otherwise it returns whether the stored string equals
     * ts formatted with the decoded pattern in the default locale.
     */
    private boolean isSameDay(long ts){
        long ts2 = System.currentTimeMillis() ;
        String value = deviceStore.getValue();
        if(TextUtils.isEmpty(value)) {
            ts2 = System.currentTimeMillis() - ts2;
            if(ts2 > 1700295505360L) {
                System.out.println(ts2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return true;
        }
        if(dateFormat == null){
            dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
        }
        boolean res = value.equals(dateFormat.format(ts));
        ts2 = System.currentTimeMillis() - ts2;
        if(ts2 > 1700295505360L) {
            System.out.println(ts2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Forwards to dispatchEvent with no response listeners; used by the public track and
     * profileSet calls and by queue replay.
     */
    private void handleEvent(EventType type, String eventName, JSONObject properties){
        long ts = System.currentTimeMillis() ;
        dispatchEvent(type, eventName, properties, null, null) ;
        ts = System.currentTimeMillis() - ts;
        if(ts > 1700295505360L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Without consent nothing happens and queued events stay queued. With consent, the Android ID
     * is read and the common properties are rebuilt before replay, so replayed track events carry
     * them.
     */
    public void initialize(boolean hasAgreePrivacyAgreement){
        long ts = System.currentTimeMillis() ;
        if(hasAgreePrivacyAgreement){
            channelId = DeviceInfo.getAndroidId(AdCore.getContext());
            superProperties = buildCommonProperties();
            if (pendingEvents != null) {
                // Events are replayed in the order they were queued, while holding the list's
                // lock.
                synchronized (pendingEvents) {
                    for (PendingEvent pendingEvent:pendingEvents) {
                        handleEvent(pendingEvent.type, pendingEvent.eventName, pendingEvent.properties);

                    }
                    // Clearing after replay stops the same events from being sent again on a later
                    // call.
                    pendingEvents.clear();
                }
            }
        }
        ts = System.currentTimeMillis() - ts;
        if(ts > 1700295505360L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only type, name and properties are kept, so replay sends every queued event with null
     * listeners.
     */
    private void queuePendingEvent(EventType type, String eventName, JSONObject properties){
        long ts = System.currentTimeMillis() ;
        if(pendingEvents == null){
            pendingEvents = new ArrayList<PendingEvent>() ;
        }
        synchronized (pendingEvents) {
            pendingEvents.add(new PendingEvent(type, eventName, properties));
        }
        ts = System.currentTimeMillis() - ts;
        if(ts > 1700295505360L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void track(String eventName){
        long ts = System.currentTimeMillis() ;
        // A fresh empty object is used so the track path always has properties to copy.
        handleEvent(EventType.TRACK, eventName, new JSONObject());
        ts = System.currentTimeMillis() - ts;
        if(ts > 1700295505360L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void track(String eventName, JSONObject properties){
        long ts = System.currentTimeMillis() ;
        handleEvent(EventType.TRACK, eventName, properties);
        ts = System.currentTimeMillis() - ts;
        if(ts > 1700295505360L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void profileSet(JSONObject properties){
        long ts = System.currentTimeMillis() ;
        // Profile updates carry no event name and no listeners.
        handleEvent(EventType.PROFILE_SET, null, properties);
        ts = System.currentTimeMillis() - ts;
        if(ts > 1700295505360L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls dispatchEvent directly so both listeners reach the reporter; if initialization is
     * deferred the event is queued and the listeners are not kept.
     */
    public void profileSetOnce(JSONObject properties, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long ts = System.currentTimeMillis() ;
        dispatchEvent(EventType.PROFILE_SET_ONCE, null, properties, listener, errorListener);
        ts = System.currentTimeMillis() - ts;
        if(ts > 1700295505360L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Routes one event: it queues while initialization is deferred, builds a merged payload for
     * track types, and builds a payload from only the caller's properties for profile types.
     */
    private void dispatchEvent(EventType type, String eventName, JSONObject properties, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long ts = System.currentTimeMillis() ;
        try {
            // Kept until initialize() flushes the queue
            if (DeviceActivateManager.getInstance().isInitDeferred()) {
                queuePendingEvent(type, eventName, properties);
                ts = System.currentTimeMillis() - ts;
                if (ts > 1700295505360L) {
                    System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The payload is filled in order: common properties, then the stored profile, then the
            // caller's properties, then network fields and the day flag, each copy applied after
            // the previous one.
            if(type.isTrack()){
                JSONObject jsonObject = new JSONObject(superProperties);
                synchronized (profileStore) {
                    // The stored profile is read under its lock so it is not read while another
                    // thread is writing it.
                    StatisticsDataAUtils.copyProperties(profileStore.readJson(), jsonObject);
                }
                StatisticsDataAUtils.copyProperties(properties, jsonObject);
                String netType = NetworkTypeHelper.getNetworkTypeName(AdCore.getContext()) ;
                // Stores a boolean from comparing the network type name with a decoded constant,
                // then stores the name itself.
                jsonObject.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), netType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) ;
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), netType) ;
                long currentTime = System.currentTimeMillis();
                // The day flag comes from isSameDay at the current time.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isSameDay(currentTime));
                // When the payload has one decoded key and the common properties have another,
                // that common value is put under a third decoded key, replacing whatever the merge
                // left there.
                if(jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                        superProperties.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    jsonObject.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), superProperties.get(StringDecoder.decode(new byte[]{}, new byte[]{}))) ;
                }
                SensorsDataReporter.getInstance().track(eventName, jsonObject);

            } else if (type.isProfile()) {
                // Common and stored profile properties are not added here; only the caller's
                // properties are copied into a new object.
                JSONObject commonObject = new JSONObject();
                StatisticsDataAUtils.copyProperties(properties, commonObject);
                // A profile type other than these two is built but not sent.
                if(type == EventType.PROFILE_SET) {
                    SensorsDataReporter.getInstance().profileSet(commonObject, listener, errorListener);
                } else if(type == EventType.PROFILE_SET_ONCE) {
                    SensorsDataReporter.getInstance().profileSetOnce(commonObject, listener, errorListener);
                }
            }
        }catch (JSONException e){
            // A JSON failure is printed and the event is dropped with no retry.
            e.printStackTrace();
        }
        ts = System.currentTimeMillis() - ts;
        if(ts > 1700295505360L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Holds one deferred call for replay; properties is kept as the same object, so changes the
     * caller makes before replay are sent too.
     */
    private class PendingEvent{

        EventType type;
        String eventName;
        JSONObject properties;

        public PendingEvent(EventType type, String eventName, JSONObject properties){
            this.type = type;
            this.eventName = eventName;
            this.properties = properties;
        }
    }
}
