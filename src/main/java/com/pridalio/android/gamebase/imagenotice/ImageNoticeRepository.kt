/*
 * Keeps, for each image-notice type, a map from notice id to its next popup time, stored as one
 * JSON string under a single preference key. Every read parses the whole string again. Saving
 * merges one type's map into the others, while replacing discards every other type. A separate
 * disable marker counts as set whenever its key exists.
 */
package com.pridalio.android.gamebase.imagenotice

import com.pridalio.android.gamebase.base.PreferencesUtil
import com.pridalio.android.gamebase.base.ValueObject
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.imagenotice.data.ImageNoticeType
import com.pridalio.android.gamebase.imagenotice.repository.NextPopupTimeInfoMap

internal class ImageNoticeRepository {
    /**
     * An empty stored string or any parse failure gives an empty map, so corrupt storage never
     * throws to callers.
     */
    private fun loadNextPopupTimeMap(): Map<String, Map<Long, Long>> {
        return try {
            val json = PreferencesUtil.getString("gamebase.imagenotice.next.show.time.id.list", "") ?: ""
            if (json.isEmpty()) {
                emptyMap()
            } else {
                ValueObject.fromJson(json, NextPopupTimeInfoMap::class.java).nextTimeIdMap
            }
        } catch (e: Exception) {
            emptyMap()
        }
    }

    fun getNextPopupTime(
            noticeType: ImageNoticeType,
            noticeId: Long,
            defaultTime: Long
    ): Long {
        val nextPopupTimeMap = getNextPopupTimeMap(noticeType)
        // An id with no stored entry returns defaultTime unchanged.
        return nextPopupTimeMap[noticeId] ?: defaultTime
    }

    fun getNextPopupTimeMap(noticeType: ImageNoticeType): Map<Long, Long> {
        val fullMap = loadNextPopupTimeMap()
        return fullMap[noticeType.name] ?: emptyMap()
    }

    fun saveNextPopupTimeMap(noticeType: ImageNoticeType, nextTimeIdMap: Map<Long, Long>) {
        // Loaded first so other types' entries survive; only noticeType.name's entry is
        // overwritten.
        val fullMap: MutableMap<String, Map<Long, Long>> = loadNextPopupTimeMap().toMutableMap()
        Logger.v("ImageNoticeRepository", "fullMap : $fullMap")
        fullMap[noticeType.name] = nextTimeIdMap
        Logger.v("ImageNoticeRepository", "updated fullMap : $fullMap")

        NextPopupTimeInfoMap(fullMap).run {
            Logger.v("ImageNoticeRepository", "saveNextPopupTimeMap() : $this")
            PreferencesUtil.putString("gamebase.imagenotice.next.show.time.id.list", toString())
        }
    }

    fun replaceNextPopupTimeMap(noticeType: ImageNoticeType, nextTimeIdMap: Map<Long, Long>) {
        // Unlike saveNextPopupTimeMap, this drops stored entries for every other notice type.
        val newMap = mapOf(noticeType.name to nextTimeIdMap)

        NextPopupTimeInfoMap(newMap).run {
            Logger.v("ImageNoticeRepository", "replaceNextPopupTimeMap() : $this")
            PreferencesUtil.putString("gamebase.imagenotice.next.show.time.id.list", toString())
        }
    }

    fun isDisabled(): Boolean {
        // Only the key's presence is checked; its value is never read.
        return PreferencesUtil.contains("gamebase.imagenotice.disable.id.list")
    }

    /**
     * `disable` 처리 초기화.
     */
    fun clearDisabled() {
        PreferencesUtil.remove("gamebase.imagenotice.disable.id.list")
    }
}
