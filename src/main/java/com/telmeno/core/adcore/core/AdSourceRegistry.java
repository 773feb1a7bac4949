package com.telmeno.core.adcore.core;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.ad.loader.AdSourceVersions;
import com.telmeno.core.adcore.ad.loader.AdSourceFactory;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.source.DefaultAdSource;
import com.telmeno.core.adcore.ad.source.PlaceholderAdSource;
import com.telmeno.core.csjcore.CsjSource;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ConfigCache;
import unnamed.AppLogger;

/**
 * 根据代码配置管理所有广告源
 */
public class AdSourceRegistry {
   /**
    * Read only while building the registry, so credentials changed after construction take effect
    * only if registerAllSources runs again.
    */
   private SdkConfig settings;
   /**
    * Holds ids converted with toUpperCase; initAllSources walks this set, and
    * loadSourcesFromConfig uses it to skip types that are already present.
    */
   private Set<String> loadedIds;
   /**
    * Keys are either the id passed to addSource or the value of getSourceType() for reflectively
    * built sources, so the same source can appear under a different key.
    */
   private Map<String, AdSource> sources;

    /**
     * Consulted by createSource and loadSourcesFromConfig; when an id is absent here, createSource
     * throws.
     */
    private static final Map<String, Class<? extends AdSource>> sourceClasses = new HashMap<>();

    private final String[] pendingIds = {};

   private static AdSourceRegistry instance;

   private boolean initialized = false ;

   /**
    * Registration runs inside the constructor, so only the settings given to the first getInstance
    * call are ever used.
    */
   private AdSourceRegistry(SdkConfig settings) {
      this.settings = settings;
      this.loadedIds = new HashSet();
      registerAllSources();
   }

   private void registerAllSources() {
      // Clearing instead of replacing keeps the same map object, so a second run rebuilds its
      // contents in place.
      if(sources==null){
         sources = new HashMap();
      } else {
         sources.clear();
      }

      // Each addSource call stores nothing when any of its credentials is null or empty, so
      // unconfigured networks leave no entry.
      addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.getCsjAppId());
      addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.getSource2AppId());
      addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.getGdtAppId());
      addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.getSigmobAppId(), settings.getSigmobAppKey());
      addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.getSource5AppId());
      addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.getKuaishouAppId());
      addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.getBaiduAppSid());
      addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.getMobvistaAppId(), settings.getMobvistaAppKey());
      addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.getHonorAppId());
      addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.getBingomobiAppId(), settings.getBingomobiAppKey());
      addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.getOppoAppId());
      addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.getAdtalkAppId(), settings.getAdtalkAppKey());
      addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.getVivoAppId());
      addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.getXiaomiAppId());
      addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.getSource15AppId());
      addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.getPlutusAppId(), settings.getPlutusAppKey());
      addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.getGromoreAppId());
      addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.getSource18AppId());
      addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.getSource19AppId());
      addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.getSource20AppId());
      addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.getSource21AppId());
      addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.getToponAppId(), settings.getToponAppKey());
      putSourceInstance(StringDecoder.decode(new byte[]{}, new byte[]{}), DefaultAdSource.class);
      putSourceInstance(CsjSource.SOURCE_TYPE, CsjSource.class);
      addSource(com.telmeno.core.gdtcore.GDTSource.SOURCE_TYPE, settings.getGdtAppId());
      addSource(com.telmeno.core.sigmobcore.SigmobSource.SOURCE_TYPE, settings.getSigmobAppId(), settings.getSigmobAppKey());
      addSource(com.telmeno.core.kuaishoucore.KuaiShouSource.SOURCE_TYPE, settings.getKuaishouAppId());
      addSource(com.telmeno.core.baiducore.BaiduSource.SOURCE_TYPE, settings.getBaiduAppSid());
      addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.getTongwanAppId(), settings.getTongwanAppKey());
      addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.getSource25AppId());
      addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.getSource26AppId());
      addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.getSource29AppId());
      addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.getSource30AppId());
      addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.getSource31AppId());
      addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), settings.getSource32AppId(), settings.getSource32AppKey());
      // Without AdCore config, or while the device is blocked, sources are only stored; they wait
      // for a later initAllSources call.
      if (canLoadAds()) {
         initAllSources();
      }

   }

   /**
    * Returns false when AdCore has no ad config or DeviceActivateManager reports the device as
    * blocked.
    */
   private boolean canLoadAds() {
      boolean result = true;
      if (com.telmeno.core.adcore.core.AdCore.getAdConfig() == null || DeviceActivateManager.getInstance().isBlocked()) {
         result = false;
      }
      return result;
   }

   /**
    * Throws instead of creating the registry, because creating it needs an SdkConfig.
    */
   public static AdSourceRegistry requireInstance() {
      AdSourceRegistry result = instance;
      if (instance == null) {
         throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return result;
   }

   /**
    * Builds the class through its no-arg constructor; if that throws, the error is printed and
    * nothing is stored. The map key comes from the instance, while the tracked id is the given id
    * in uppercase.
    */
   private void putSourceInstance(String id, Class<? extends AdSource> clazz) {
      AdSource source = null;
      try {
         source = (AdSource)clazz.newInstance();
      } catch (Exception e) {
         e.printStackTrace();
      }

      if (source != null) {
         this.sources.put(source.getSourceType(), source);
         this.loadedIds.add(id.toUpperCase());
      }
   }

   /**
    * Unlike addSource, an unknown id throws IllegalArgumentException, and empty credentials only
    * log a warning and leave the map unchanged.
    */
   private void createSource(String id, String... apiKeys) {
      Class<? extends AdSource> clazz = (Class)sourceClasses.get(id);
      if (clazz == null) {
         throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
      } else if (hasEmptyId(apiKeys)) {
         AppLogger.logWarn((String)null, StringDecoder.decode(new byte[]{}, new byte[]{}) + clazz.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
      } else {
         AdSource source = null;

         try {
            source = (AdSource)clazz.newInstance();
         } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logWarn((String)null, clazz.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         if (source != null) {
            this.sources.put(source.getSourceType(), source);
            this.loadedIds.add(id.toUpperCase());
            AppLogger.logInfo((String)null, StringDecoder.decode(new byte[]{}, new byte[]{}) + source.getClass().getSimpleName());
         }

      }
   }

   /**
    * A null or empty array counts as having no empty id, so calls without credentials pass; ("a",
    * "") returns true and ("a", "b") returns false.
    */
   private boolean hasEmptyId(String... ids) {
      if (ids == null || ids.length == 0) {
         return false;
      } else {
         boolean hasEmpty = false;

         for (String id : ids) {
            if (TextUtils.isEmpty(id)) {
               hasEmpty = true;
               break;
            }
         }

         return hasEmpty;
      }
   }

   /**
    * Returns true only when a real source was stored. A placeholder is still put in the map, but
    * its id stays out of loadedIds, so initAllSources never reaches it.
    */
   private boolean addSource(String id, String... apiKeys) {
      if (hasEmptyId(apiKeys)) {
         return false;
      } else {
         boolean success = putSourceAndCheckReal(id);
         // checkSourceVersion either returns true or throws, so in practice this condition depends
         // on success.
         if (success &&checkSourceVersion(id)) {
            this.loadedIds.add(id.toUpperCase());
         }

         return success;
      }
   }

   /**
    * Uses double-checked locking so concurrent first calls create a single instance; the settings
    * argument is ignored once the instance exists.
    */
   public static AdSourceRegistry getInstance(SdkConfig settings) {
      if (instance == null) {
         synchronized(AdSourceRegistry.class) {
            if(instance == null) {
               instance = new AdSourceRegistry(settings);
            }
         }
      }
      return instance;
   }

   /**
    * The map key here is the given id, not getSourceType(), and any earlier entry under that key
    * is replaced.
    */
   private boolean putSourceAndCheckReal(String id) {
      AdSource source = this.createOrFallbackSource(id);
      this.sources.put(id, source);
      boolean isReal = !(source instanceof PlaceholderAdSource);
      return isReal;
   }

   /**
    * Only in debug builds: a local version code of 3 against a remote code of 5 throws, which
    * stops startup so the outdated integration is noticed.
    */
   private boolean checkSourceVersion(String id) {
      if (AdCore.isDebug()) {
         AdSourceVersions.Version localVersion = AdSourceVersions.getLocalVersion(id);
         AdSourceVersions.Version onlineVersion = AdSourceVersions.getRemoteVersion(id);
         if (localVersion != null && localVersion.getVersionCode() < onlineVersion.getVersionCode()) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{}) + onlineVersion.getVersionName());
         }
      }

      return true;
   }

   /**
    * Returns a copy, so callers cannot change the registry through it; the order follows HashMap
    * iteration.
    */
   public List<AdSource> getSourceList() {
      return new ArrayList(this.sources.values());
   }

   /**
    * Runs at most once, because the flag is set after the loop even when some sources were
    * skipped. Sources that report isSupportAsynCallback are left for initSource. The lookup uses
    * the uppercased id, so a source is found only when its map key has that same form.
    */
   public void initAllSources() {
      if (initialized) {
         return;
      }
      for(String loadedId : loadedIds) {
         AdSource source = this.getSource(loadedId);
         if (source != null && !source.isReady()) {
            // The readiness check is repeated inside the lock so two threads cannot both
            // initialize the same source.
            synchronized(loadedId) {
                  if (!source.isReady() && !source.isSupportAsynCallback()) {
                     source.init(AdCore.getContext(), AdCore.getAdConfig());
                  }

               }
            }
         }
         initialized = true;
   }

   /**
    * Unlike initAllSources, this ignores the async-callback flag and the initialized flag, so it
    * can initialize a single source at any time.
    */
   public void initSource(String loadedId){
      AdSource source = this.getSource(loadedId);
      if (source != null && !source.isReady()) {
         synchronized(loadedId) {
            if (!source.isReady()) {
               source.init(AdCore.getContext(), AdCore.getAdConfig());
            }

         }
      }
   }

   /**
    * Adds sources listed in ConfigCache that are not yet tracked. The membership check uses the
    * map key, but creation uses the entry's platform field.
    */
   public void loadSourcesFromConfig() {
      Map<String,AdSourceIDConfig> configsMap = ConfigCache.getInstance().getConfigs();
      for (String sourceType : configsMap.keySet()) {
         AdSourceIDConfig sourceIDConfig = configsMap.get(sourceType);
         if (!this.loadedIds.contains(sourceType) && sourceIDConfig != null) {
            List<String> idList = new ArrayList();
            // Credentials are gathered in the order appId, appKey, appSecret with blanks dropped;
            // appId "x", empty appKey and appSecret "y" give ["x", "y"].
            if (!TextUtils.isEmpty(sourceIDConfig.appId)) {
               idList.add(sourceIDConfig.appId);
            }

            if (!TextUtils.isEmpty(sourceIDConfig.appKey)) {
               idList.add(sourceIDConfig.appKey);
            }

            if (!TextUtils.isEmpty(sourceIDConfig.appSecret)) {
               idList.add(sourceIDConfig.appSecret);
            }

            String[] appKeys = (String[])idList.toArray(new String[0]);
            if (AdCore.isDebug()) {
               AppLogger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceType + " " + sourceIDConfig.toString());
               // only the number of credentials is logged, never their values
               AppLogger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceType + " " + appKeys.length);
            }

            // Types listed in sourceClasses are built reflectively through createSource; all
            // others go through the factory path in addSource.
            if (sourceClasses.containsKey(sourceType)) {
               AppLogger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
               this.createSource(sourceIDConfig.platform, appKeys);
            } else {
               AppLogger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
               this.addSource(sourceIDConfig.platform, appKeys);
            }
         } else {
            AppLogger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceType + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
      }

   }

   /**
    * Returns a read-only view that still shows ids added later.
    */
   public Set<String> getLoadedIds() {
      return Collections.unmodifiableSet(this.loadedIds);
   }

   /**
    * Returns null when no source is stored under that exact key.
    */
   public AdSource getSource(String id) {
      return (AdSource)this.sources.get(id);
   }

   /**
    * Forwards the flag to every stored source, including placeholders; it only warns when the map
    * has not been created yet.
    */
   public void setPersonalEnable(boolean personal) {
      if (this.sources == null) {
         AppLogger.logWarn((String)null, StringDecoder.decode(new byte[]{}, new byte[]{}));
      } else {
         for (AdSource source : this.sources.values()) {
            source.personalEnable(personal);
         }

      }
   }

   /**
    * Never returns null: when the factory has no implementation for the id, it logs an error and
    * returns a PlaceholderAdSource, which putSourceAndCheckReal treats as a failed registration.
    */
   public AdSource createOrFallbackSource(String sourceId) {
      AdSource source = AdSourceFactory.create(sourceId);
      if (source != null) {
         AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId);
      } else {
         AppLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}));
         source = new PlaceholderAdSource(sourceId);
      }

      return (AdSource)source;
   }

}
