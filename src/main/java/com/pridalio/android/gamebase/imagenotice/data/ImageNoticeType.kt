package com.pridalio.android.gamebase.imagenotice.data

/**
 * 이미지 공지 종류.
 */
enum class ImageNoticeType {
    POPUP,
    ROLLING
}
