/*
 * Persists app state in MMKV through one singleton object, spread over three stores: a data store
 * for visit statistics, a timestamp, an expiry, a date, a string list and per-key counters; a
 * settings store for account, nickname, token, URL, session, note, cache and similar strings, plus
 * a boolean flag and a device hash; and a drama-progress store keyed by drama id. Each accessor
 * fetches its store from MmkvProvider on every call. When the store cannot be opened, readers
 * return a default (null, 0, an empty list, true, or the current time) and writers do nothing.
 * Visit records and the list are stored as fastjson strings, and parse failures become null or
 * empty results. isDateToday is only true after saveDateToday has run on the same day, and
 * isHashChanged compares against what saveDeviceHash last wrote.
 */
package unnamed

import android.text.TextUtils
import android.text.format.DateUtils
import com.alibaba.fastjson.JSON
import com.syvetor.basis.net.ApiUrlBuilder
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.basis.utils.MmkvProvider
import com.syvetor.basis.utils.date.DateFormatUtil
import com.syvetor.basis.utils.date.DateStyle
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.vipgift.StringDecoder
import java.util.Date

object AppPreferences  {
    /**
     * Names of the data and settings MMKV stores and of the keys inside them, each produced by
     * StringDecoder when the object is first initialized; the accessors below decide which store
     * each key is used with.
     */
    private val dataStoreName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val statsJsonKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val recordJsonKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val settingsStoreName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val accountTagKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val secondaryValueTagKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val thirdValueTagKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val nicknameValueTagKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val tertiaryValueTagKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val timestampKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Separate store for playback positions, whose keys are drama ids rather than one of these
     * fields.
     */
    private val dramaProgressStoreName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Prepended to the caller's key in getCounter and incrementCounter, so counter "x" lives under
     * this prefix plus "x" in the data store.
     */
    private val dramaRecordTagPrefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val listValueTagKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val dateTagKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val expirationTagKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val noteValueTagKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val sessionValueTagKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val extraValueTagKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val cacheValueTagKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val tokenValueTagKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val urlValueTagKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Settings key for the boolean read by getFlag, which reads true when it was never written.
     */
    private val availabilityKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val hashKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * 读取用户统计数据（存储在 MMKV 中）
     */
    private fun readUserRecord(): DailyVisitRecord? {
        // Empty or missing JSON yields null, and so does any parse exception, so recordDailyVisit
        // starts from a fresh DailyVisitRecord in both cases.
        val kv = MmkvProvider.getInstance().getMmkv(dataStoreName) ?: return null
        return try {
            val json = kv.decodeString(recordJsonKey, "")
            if (!TextUtils.isEmpty(json)) {
                JSON.parseObject(json, DailyVisitRecord::class.java)
            } else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 写入访问统计记录
     */
    private fun writeStatsRecord(record: VisitStatsRecord) {
        val kv = MmkvProvider.getInstance().getMmkv(dataStoreName) ?: return
        // Overwrites the whole record as one JSON string; nothing is merged with the stored copy.
        kv.encode(statsJsonKey, JSON.toJSONString(record))
    }

    /**
     * 写入用户统计数据
     */
    private fun writeUserRecord(record: DailyVisitRecord) {
        val kv = MmkvProvider.getInstance().getMmkv(dataStoreName) ?: return
        // Counterpart of readUserRecord; the full record replaces whatever was stored under
        // recordJsonKey.
        kv.encode(recordJsonKey, JSON.toJSONString(record))
    }

    /**
     * 获取剧集播放进度
     */
    fun getDramaProgress(item: DramaItem?): Long {
        // Returns the saved position only if it was saved for the same episode: the value is
        // "current,progress", and its first part must equal drama.current. Example: saved
        // "3,15000" with current 3 gives 15000; with current 4 it gives 0.
        val kv = MmkvProvider.getInstance().getMmkv(dramaProgressStoreName) ?: return 0L
        item ?: return 0L
        val drama = item.gzdpDrama ?: return 0L
        val cached = kv.decodeString(drama.id.toString(), "")
        if (TextUtils.isEmpty(cached)) return 0L
        val parts = cached?.split(",", ignoreCase = true) ?: return 0L
        if (parts[0] == drama.current.toString()) {
            // A value without a comma leaves parts with one element, so parts[1] throws inside the
            // try and the result is 0; a non-numeric second part ends the same way.
            return try {
                parts[1].toString().toLong()
            } catch (e: Exception) {
                0L
            }
        }
        return 0L
    }

    /**
     * 保存设备哈希值
     */
    fun saveDeviceHash() {
        val kv = MmkvProvider.getInstance().getMmkv(settingsStoreName) ?: return
        // Stores the hash that isHashChanged later compares against a freshly computed one.
        kv.encode(hashKey, ApiUrlBuilder.getDeviceHash(AppContextHolder.getContext()))
    }

    /**
     * 获取用户账号
     */
    fun getAccount(): String? {
        val kv = MmkvProvider.getInstance().getMmkv(settingsStoreName) ?: return null
        // Null when the store is unavailable or setAccount has never run.
        return kv.decodeString(accountTagKey, null)
    }

    /**
     * 获取用户昵称
     */
    fun getNickname(): String? {
        val kv = MmkvProvider.getInstance().getMmkv(settingsStoreName) ?: return null
        return kv.decodeString(nicknameValueTagKey, null)
    }

    /**
     * 保存剧集播放进度
     */
    fun saveDramaProgress(item: DramaItem?, progress: Long) {
        val kv = MmkvProvider.getInstance().getMmkv(dramaProgressStoreName) ?: return
        item ?: return
        val drama = item.gzdpDrama ?: return
        // Keyed by drama id only, so each drama keeps one entry, and saving a later episode
        // replaces the earlier episode's position.
        kv.encode(drama.id.toString(), "${drama.current},$progress")
    }

    /**
     * 判断保存的日期是否为今天
     */
    fun isDateToday(): Boolean {
        val savedDate = getDate()
        // Compares yyyy-MM-dd strings, so a missing saved date (null) gives false and any time on
        // the saved day matches.
        val todayDate = DateFormatUtil.formatDate(Date(), DateStyle.YYYY_MM_DD)
        return todayDate == savedDate
    }

    /**
     * 获取缓存值
     */
    fun getCacheValue(): String? {
        val kv = MmkvProvider.getInstance().getMmkv(settingsStoreName) ?: return null
        return kv.decodeString(cacheValueTagKey, null)
    }

    /**
     * 获取时间戳
     */
    fun getTimestamp(): Long {
        val kv = MmkvProvider.getInstance().getMmkv(dataStoreName) ?: return System.currentTimeMillis()
        // With no stored value, or no store, the current time is returned, so a first read means
        // "now" rather than 0.
        return kv.decodeLong(timestampKey, System.currentTimeMillis())
    }

    /**
     * 设置 URL
     */
    fun setUrl(url: String) {
        val kv = MmkvProvider.getInstance().getMmkv(settingsStoreName) ?: return
        kv.encode(urlValueTagKey, url)
    }

    /**
     * 保存列表数据
     */
    fun saveList(list: List<String>) {
        val kv = MmkvProvider.getInstance().getMmkv(dataStoreName) ?: return
        // Replaces the whole list with one JSON array string that getList parses back.
        kv.encode(listValueTagKey, JSON.toJSONString(list))
    }

    /**
     * 设置时间戳
     */
    fun setTimestamp(time: Long) {
        val kv = MmkvProvider.getInstance().getMmkv(dataStoreName) ?: return
        kv.encode(timestampKey, time)
    }

    /**
     * 获取便签
     */
    fun getNote(): String? {
        val kv = MmkvProvider.getInstance().getMmkv(settingsStoreName) ?: return null
        return kv.decodeString(noteValueTagKey, null)
    }

    /**
     * 设置 Token
     */
    fun setToken(token: String) {
        val kv = MmkvProvider.getInstance().getMmkv(settingsStoreName) ?: return
        kv.encode(tokenValueTagKey, token)
    }

    /**
     * 获取每日统计数据（存储在 MMKV 中）
     */
    fun getDailyCount(): Int {
        val record = readUserRecord()
        // Counts only from the user record, not the stats record; a missing record, or one whose
        // lastVisitTime falls on an earlier day, gives 0.
        return record?.takeIf { DateUtils.isToday(it.lastVisitTime) }?.dailyCount ?: 0
    }

    /**
     * 设置便签
     */
    fun setNote(note: String) {
        val kv = MmkvProvider.getInstance().getMmkv(settingsStoreName) ?: return
        kv.encode(noteValueTagKey, note)
    }

    /**
     * 设置昵称
     */
    fun setNickname(nickname: String) {
        val kv = MmkvProvider.getInstance().getMmkv(settingsStoreName) ?: return
        kv.encode(nicknameValueTagKey, nickname)
    }

    /**
     * 设置过期时间
     */
    fun setExpiry(expiry: Long) {
        val kv = MmkvProvider.getInstance().getMmkv(dataStoreName) ?: return
        kv.encode(expirationTagKey, expiry)
    }

    /**
     * 设置缓存值
     */
    fun setCacheValue(cacheValue: String) {
        val kv = MmkvProvider.getInstance().getMmkv(settingsStoreName) ?: return
        kv.encode(cacheValueTagKey, cacheValue)
    }

    /**
     * 设置第三个值
     */
    fun setTertiaryValue(tertiaryValue: String) {
        val kv = MmkvProvider.getInstance().getMmkv(settingsStoreName) ?: return
        kv.encode(tertiaryValueTagKey, tertiaryValue)
    }

    /**
     * 判断设备哈希值是否已变化
     */
    fun isHashChanged(): Boolean {
        val kv = MmkvProvider.getInstance().getMmkv(settingsStoreName) ?: return true
        val currentFlag = ApiUrlBuilder.getDeviceHash(AppContextHolder.getContext())
        // Returns true when the store cannot be opened. The test is containment, not equality: a
        // saved string that includes the current hash anywhere counts as unchanged.
        val savedFlag = kv.decodeString(hashKey, "") ?: ""
        return !savedFlag.contains(currentFlag)
    }

    /**
     * 获取 Token
     */
    fun getToken(): String? {
        val kv = MmkvProvider.getInstance().getMmkv(settingsStoreName) ?: return null
        // Null when the store is unavailable or setToken has never run.
        return kv.decodeString(tokenValueTagKey, null)
    }

    /**
     * 获取额外数据
     */
    fun getExtra(): String? {
        val kv = MmkvProvider.getInstance().getMmkv(settingsStoreName) ?: return null
        return kv.decodeString(extraValueTagKey, null)
    }

    /**
     * 获取会话值
     */
    fun getSessionValue(): String? {
        val kv = MmkvProvider.getInstance().getMmkv(settingsStoreName) ?: return null
        return kv.decodeString(sessionValueTagKey, null)
    }

    /**
     * 延长过期时间（1小时）
     */
    fun extendExpiry() {
        // 3600000 ms is one hour from the moment of the call; it replaces any earlier expiry
        // rather than adding to it.
        setExpiry(System.currentTimeMillis() + 3600000L)
    }

    /**
     * 设置会话值
     */
    fun setSession(session: String) {
        val kv = MmkvProvider.getInstance().getMmkv(settingsStoreName) ?: return
        kv.encode(sessionValueTagKey, session)
    }

    /**
     * 获取可用性标记
     */
    fun getFlag(): Boolean? {
        val kv = MmkvProvider.getInstance().getMmkv(settingsStoreName) ?: return null
        // Null only means the store could not be opened; a missing key reads as true.
        return kv.decodeBool(availabilityKey, true)
    }

    /**
     * 记录访问统计
     */
    fun recordStatsVisit() {
        // Same daily rollover as recordDailyVisit, applied to the stats record, which
        // resetVisitStats can clear.
        val statsRecord = readStatsRecord() ?: VisitStatsRecord()
        var dailyCount = statsRecord.dailyCount
        val totalCount = statsRecord.totalCount
        // With dailyCount 5, totalCount 10 and a last visit yesterday, the result is dailyCount 1,
        // totalCount 11; had the last visit been today, dailyCount would be 6.
        if (DateUtils.isToday(statsRecord.lastVisitTime)) {
            dailyCount++
        } else {
            dailyCount = 1
        }
        statsRecord.dailyCount = dailyCount
        statsRecord.totalCount = totalCount + 1
        // Updated last so that the next call compares against this visit.
        statsRecord.lastVisitTime = System.currentTimeMillis()
        writeStatsRecord(statsRecord)
    }

    /** Starts the visit counts afresh. */
    fun resetVisitStats() = writeStatsRecord(VisitStatsRecord())

    /**
     * 设置第二个值
     */
    fun setSecondary(secondary: String) {
        val kv = MmkvProvider.getInstance().getMmkv(settingsStoreName) ?: return
        kv.encode(secondaryValueTagKey, secondary)
    }

    /**
     * 获取第三个值
     */
    fun getThird(): String? {
        val kv = MmkvProvider.getInstance().getMmkv(settingsStoreName) ?: return null
        return kv.decodeString(thirdValueTagKey, null)
    }

    /**
     * 设置账号
     */
    fun setAccount(account: String) {
        val kv = MmkvProvider.getInstance().getMmkv(settingsStoreName) ?: return
        kv.encode(accountTagKey, account)
    }

    /**
     * 获取列表数据
     */
    fun getList(): List<String> {
        val kv = MmkvProvider.getInstance().getMmkv(dataStoreName) ?: return emptyList()
        val json = kv.decodeString(listValueTagKey, "")
        if (!TextUtils.isEmpty(json)) {
            try {
                // Unparsable JSON falls to the catch and gives an empty list, the same result as a
                // missing value.
                return JSON.parseArray(json, String::class.java)
            } catch (e: Exception) {
                return emptyList()
            }
        }
        return emptyList()
    }

    /**
     * 获取第二个值
     */
    fun getSecondary(): String? {
        val kv = MmkvProvider.getInstance().getMmkv(settingsStoreName) ?: return null
        return kv.decodeString(secondaryValueTagKey, null)
    }

    /**
     * 获取第三个值
     */
    fun getTertiaryValue(): String? {
        val kv = MmkvProvider.getInstance().getMmkv(settingsStoreName) ?: return null
        // Reads tertiaryValueTagKey, the key setTertiaryValue writes; getThird and setThird use
        // thirdValueTagKey instead.
        return kv.decodeString(tertiaryValueTagKey, null)
    }

    /**
     * 读取访问统计记录
     */
    fun readStatsRecord(): VisitStatsRecord? {
        // Null covers a missing store, a missing value and bad JSON alike; recordStatsVisit
        // replaces null with a fresh VisitStatsRecord.
        val kv = MmkvProvider.getInstance().getMmkv(dataStoreName) ?: return null
        return try {
            val json = kv.decodeString(statsJsonKey, "")
            if (!TextUtils.isEmpty(json)) {
                JSON.parseObject(json, VisitStatsRecord::class.java)
            } else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 获取过期时间
     */
    fun getExpiry(): Long {
        val kv = MmkvProvider.getInstance().getMmkv(dataStoreName)
        // Zero stands for "never set", and an unavailable store is treated the same way.
        var expiry = kv?.decodeLong(expirationTagKey, 0L) ?: 0L
        if (expiry == 0L) {
            // The first read stores an expiry one hour ahead and returns its own now-plus-one-hour
            // figure, computed separately, so the two may differ by the milliseconds between the
            // calls.
            extendExpiry()
            expiry = System.currentTimeMillis() + 3600000L
        }
        return expiry
    }

    /**
     * 记录每日访问
     */
    fun recordDailyVisit() {
        // Starts from a fresh DailyVisitRecord when none is stored or it cannot be parsed; the
        // first visit after a day change resets dailyCount to 1 while totalCount keeps growing.
        val record = readUserRecord() ?: DailyVisitRecord()
        var dailyCount = record.dailyCount
        val totalCount = record.totalCount
        if (DateUtils.isToday(record.lastVisitTime)) {
            dailyCount++
        } else {
            dailyCount = 1
        }
        record.dailyCount = dailyCount
        record.totalCount = totalCount + 1
        record.lastVisitTime = System.currentTimeMillis()
        writeUserRecord(record)
    }

    /**
     * 保存今日日期
     */
    fun saveDateToday() {
        val kv = MmkvProvider.getInstance().getMmkv(dataStoreName) ?: return
        // Uses the same yyyy-MM-dd style that isDateToday compares against, so the two must keep
        // matching formats.
        kv.encode(dateTagKey, DateFormatUtil.formatDate(Date(), DateStyle.YYYY_MM_DD))
    }

    /**
     * 获取计数器值
     */
    fun getCounter(key: String): Long {
        val kv = MmkvProvider.getInstance().getMmkv(dataStoreName) ?: return 0L
        // Returns 0 for a key never incremented or when the store is unavailable.
        return kv.decodeLong(dramaRecordTagPrefix + key, 0L)
    }

    /**
     * 累加计数器
     */
    fun incrementCounter(key: String) {
        val kv = MmkvProvider.getInstance().getMmkv(dataStoreName) ?: return
        // Reads through getCounter, so an unset counter goes from 0 to 1; both methods add the
        // prefix, so callers pass the bare key.
        val newValue = getCounter(key) + 1L
        kv.encode(dramaRecordTagPrefix + key, newValue)
    }

    /**
     * 设置额外数据
     */
    fun setExtra(extra: String) {
        val kv = MmkvProvider.getInstance().getMmkv(settingsStoreName) ?: return
        kv.encode(extraValueTagKey, extra)
    }

    /**
     * 获取日期
     */
    fun getDate(): String? {
        val kv = MmkvProvider.getInstance().getMmkv(dataStoreName) ?: return null
        // Null until saveDateToday has written a date.
        return kv.decodeString(dateTagKey, null)
    }

    /**
     * 设置可用性标记
     */
    fun setFlag(flag: Boolean) {
        val kv = MmkvProvider.getInstance().getMmkv(settingsStoreName) ?: return
        // Storing false is the only way getFlag can report false.
        kv.encode(availabilityKey, flag)
    }

    /**
     * 设置第三个值
     */
    fun setThird(third: String) {
        val kv = MmkvProvider.getInstance().getMmkv(settingsStoreName) ?: return
        kv.encode(thirdValueTagKey, third)
    }

    /**
     * 获取 URL
     */
    fun getUrl(): String? {
        val kv = MmkvProvider.getInstance().getMmkv(settingsStoreName) ?: return null
        // Returns null both when the store cannot be opened and when setUrl has not run.
        return kv.decodeString(urlValueTagKey, null)
    }
}
