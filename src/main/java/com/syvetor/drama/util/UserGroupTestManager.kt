/*
 * Keeps a process-wide set of string tags and tests whether this device belongs to the groups they
 * list. Each tag is loaded from AppPreferences on its first read and written back when it is set
 * to a non-null value. A membership test compares the check digit from
 * CodeCheckUtil.computeCheckDigit, as a string, with the items a tag splits into, and isAnyMember
 * ORs four of these tests. The version tag is handled apart: resolveGroupId caches a boolean and
 * fills groupId, and setVersionTag clears both.
 */
package com.syvetor.drama.util

import android.text.TextUtils
import com.syvetor.vipgift.StringDecoder
import unnamed.AppPreferences
import unnamed.CodeCheckUtil

/**
 * 用户分组AB测试管理类
 * 用于控制用户分组测试功能的启用状态
 */
class UserGroupTestManager private constructor() {
    companion object {
        /**
         * The default Kotlin lazy is synchronized, so the single instance is created once, on
         * first access from any thread.
         */
        private val userGroupTestManager by lazy { UserGroupTestManager() }

        fun getInstance(): UserGroupTestManager {
            return userGroupTestManager
        }

        /**
         * Returns the same object as getInstance; the JvmName lets Java callers use instance().
         */
        val instance: UserGroupTestManager
            @JvmName("instance") get() = userGroupTestManager
    }

    /**
     * 是否启用用户分组测试功能
     */
    var isEnabled: Boolean = true
        set(value) {
            field = value
        }

    /**
     * isEnabled starts true and changes only through its setter, so this is true until a caller
     * sets it false.
     */
    fun isGroupTestEnabled(): Boolean {
        return isEnabled
    }

    /** The customer-service dialog shows while the server's user-group switch is on. */
    fun isCustomerDialogEnabled(): Boolean = isGroupTestEnabled()

    /**
     * In each tag field, null means not loaded yet, so its getter reads preferences again on every
     * call while the stored value is also null.
     */
    private var sessionId: String? = null
    private var channelCode: String? = null

    private var deviceTag: String? = null
    private var regionTag: String? = null
    private var sourceTag: String? = null
    private var cohortTag: String? = null

    private var campaignTag: String? = null
    private var userTag: String? = null
    private var abTestGroup: String? = null


    fun getDeviceTag(): String? {
        if (deviceTag == null) {
            deviceTag = AppPreferences.getUrl()
        }
        return deviceTag
    }
    /**
     * Passing null clears only the field and leaves the stored value, so the next getDeviceTag
     * call reloads the old value; every setter below behaves the same way.
     */
    fun setDeviceTag(deviceTag: String?) {
        this.deviceTag = deviceTag
        if (deviceTag != null) {
            AppPreferences.setUrl(deviceTag)
        }
    }

    fun getRegionTag(): String? {
        if (regionTag == null) {
            regionTag = AppPreferences.getExtra()
        }
        return regionTag
    }

    fun setRegionTag(regionTag: String?) {
        this.regionTag = regionTag
        if (regionTag != null) {
            AppPreferences.setExtra(regionTag)
        }
    }

    fun getCampaignTag(): String? {
        if (campaignTag == null) {
            campaignTag = AppPreferences.getAccount()
        }
        return campaignTag
    }

    fun setCampaignTag(campaignTag: String?) {
        this.campaignTag = campaignTag
        if (campaignTag != null) {
            AppPreferences.setAccount(campaignTag)
        }
    }

    fun getUserTag(): String? {
        if (userTag == null) {
            userTag = AppPreferences.getSecondary()
        }
        return userTag
    }

    fun setUserTag(userTag: String?) {
        this.userTag = userTag
        if (userTag != null) {
            AppPreferences.setSecondary(userTag)
        }
    }

    fun getAbTestGroup(): String? {
        if (abTestGroup == null) {
            abTestGroup = AppPreferences.getThird()
        }
        return abTestGroup
    }

    fun setAbTestGroup(abTestGroup: String?) {
        this.abTestGroup = abTestGroup
        if (abTestGroup != null) {
            AppPreferences.setThird(abTestGroup)
        }
    }

    fun getSessionId(): String? {
        if (sessionId == null) {
            sessionId = AppPreferences.getCacheValue()
        }
        return sessionId
    }

    fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
        if (sessionId != null) {
            AppPreferences.setCacheValue(sessionId)
        }
    }

    fun getChannelCode(): String? {
        if (channelCode == null) {
            channelCode = AppPreferences.getToken()
        }
        return channelCode
    }

    fun setChannelCode(channelCode: String?) {
        this.channelCode = channelCode
        if (channelCode != null) {
            AppPreferences.setToken(channelCode)
        }
    }

    /**
     * This tag is read with getSessionValue but written with setSession.
     */
    fun getSourceTag(): String? {
        if (sourceTag == null) {
            sourceTag = AppPreferences.getSessionValue()
        }
        return sourceTag
    }

    fun setSourceTag(sourceTag: String?) {
        this.sourceTag = sourceTag
        if (sourceTag != null) {
            AppPreferences.setSession(sourceTag)
        }
    }

    fun getCohortTag(): String? {
        if (cohortTag == null) {
            cohortTag = AppPreferences.getTertiaryValue()
        }
        return cohortTag
    }

    fun setCohortTag(cohortTag: String?) {
        this.cohortTag = cohortTag
        if (cohortTag != null) {
            AppPreferences.setTertiaryValue(cohortTag)
        }
    }





    /**
     * Only resolveGroupId sets this, and setVersionTag resets it to null; getGroupId does not call
     * resolveGroupId, so it shows a parsed value only after a match since the last setVersionTag.
     */
    private var groupId: Int? = null

    // 未解析到分组时默认为 30
    fun getGroupId(): Int {
        return groupId ?: 30
    }

    fun isAvailable(): Boolean {

        return true

    }

    fun isUserTagMember():Boolean{
        return isInGroup(getUserTag())
    }

    fun isCampaignMember():Boolean {
        return isInGroup(getCampaignTag())
    }


    /**
     * Each member check reads the tag its code names, which can differ from its own name: this one
     * reads the channel code, isSourceMember the region tag, isCohortMember the source tag and
     * isRegionMember the session id.
     */
    fun isSessionMember():Boolean {
        return isInGroup(getChannelCode())
    }


    fun isSourceMember():Boolean {
        return isInGroup(getRegionTag())
    }


    fun isCohortMember():Boolean {
        return isInGroup(getSourceTag())
    }


    fun isAbTestMember():Boolean {
        return isInGroup(getAbTestGroup())
    }


    fun isRegionMember():Boolean {
        return isInGroup(getSessionId())
    }


    fun isDeviceTagMember():Boolean {
        return isInGroup(getDeviceTag())
    }



    /**
     * Short-circuits at the first true result and covers only the user tag, channel code, region
     * tag and source tag; campaign, AB-test, session id, device and version tags are left out.
     */
    fun isAnyMember()= isUserTagMember() || isSessionMember() || isSourceMember() || isCohortMember()

    // 判断本机校验值是否出现在分隔后的列表中
    fun isInGroup(data: String?): Boolean {
        // A null or empty tag returns false before the check digit is computed.
        if (data != null) {
            if (TextUtils.isEmpty(data)) {
                return false
            }
            // Matching is exact string equality, so a check digit of 7 matches an item "7" but not
            // "07" or " 7".
            val string = CodeCheckUtil.computeCheckDigit().toString()
            try {
                // Trailing empty items are dropped, and any exception while building the regex or
                // splitting ends the test with false.
                val split = data.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()).toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (item in split) {
                    if (string == item) {
                        return true
                    }
                }
            } catch (ex: Exception) {
            }
        }
        return false
    }



    private var versionTag: String? = null
    /**
     * Null means not computed; once set, resolveGroupId returns it without rereading preferences
     * until setVersionTag runs.
     */
    private var cachedResult: Boolean? = null

    // 在 versionTag 中查找以本机校验值开头的项，并解析其分组值
    fun resolveGroupId(): Boolean {
        // 如果已经计算过结果，直接返回缓存值
        cachedResult?.let { return it }
        
        // The first getVersionTag call may load from preferences; a null or empty tag caches
        // false.
        if (getVersionTag()===null) {
            cachedResult = false
            return false
        }
        
        val tag = getVersionTag()
        if (tag.isNullOrEmpty()) {
            cachedResult = false
            return false
        }
        
        val targetValue = CodeCheckUtil.computeCheckDigit().toString()
        val items = tag.split(*arrayOf<String>())
        
        for (item in items) {
            val parts = item.split(*arrayOf<String>())
            // The first item with at least two parts whose first part equals the check digit wins;
            // for example, parts "7" and "12" with check digit 7 set groupId to 12.
            if (parts.size > 1 && targetValue == parts[0]) {
                try {
                    val result = true
                    cachedResult = result
                    // If toInt throws, the true already cached is overwritten with false at the
                    // end, unless a later item matches.
                    groupId = parts[1].toInt()
                    return result
                } catch (ex: Exception) {
                    // 继续检查其他item
                }
            }
        }
        
        val result = false
        // 缓存计算结果
        cachedResult = result
        return result
    }
    
    fun isVersionMember(): Boolean = resolveGroupId()

    /**
     * Resetting cachedResult and groupId makes the next resolveGroupId recompute from the new tag.
     */
    fun setVersionTag(versionTag: String?) {
        this.versionTag = versionTag
        cachedResult = null
        groupId = null
        if (versionTag != null) {
            AppPreferences.setNickname(versionTag)
        }
    }
    
    fun getVersionTag(): String? {
        if (versionTag == null) {
            versionTag = AppPreferences.getNickname()
        }
        return versionTag
    }
}
