package com.pridalio.android.gamebase.imagenotice.repository

import com.pridalio.android.gamebase.base.ValueObject

/**
 * 공지 종류 이름별, 공지 id 와 다음 팝업 시각의 map.
 */
internal class NextPopupTimeInfoMap(val nextTimeIdMap: Map<String, Map<Long, Long>>) : ValueObject()
