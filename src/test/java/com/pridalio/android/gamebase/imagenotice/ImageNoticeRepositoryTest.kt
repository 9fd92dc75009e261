/*
 * Robolectric tests of ImageNoticeRepository over PreferencesUtil, which setUp initializes before
 * every test. Popup times are kept per notice type, read back by id with a default and replaced
 * wholesale. They read as empty when the stored text cannot be parsed. A disabled flag is set by
 * storing its key and is cleared again by clearDisabled.
 */
package com.pridalio.android.gamebase.imagenotice

import org.robolectric.RuntimeEnvironment
import com.pridalio.android.gamebase.base.PreferencesUtil
import com.pridalio.android.gamebase.imagenotice.data.ImageNoticeType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageNoticeRepositoryTest {
    private val repository = ImageNoticeRepository()

    @Before
    fun setUp() {
        PreferencesUtil.initialize(RuntimeEnvironment.getApplication())
    }

    @Test
    fun popupTimesAreSavedPerTypeAndReadBack() {
        repository.saveNextPopupTimeMap(ImageNoticeType.POPUP, mapOf(1L to 1000L, 2L to 2000L))
        repository.saveNextPopupTimeMap(ImageNoticeType.ROLLING, mapOf(7L to 7000L))

        assertEquals(2000L, repository.getNextPopupTime(ImageNoticeType.POPUP, 2L, -1L))
        // An id missing from the type's map gives back the supplied default.
        assertEquals(-1L, repository.getNextPopupTime(ImageNoticeType.POPUP, 3L, -1L))
        assertEquals(mapOf(7L to 7000L), repository.getNextPopupTimeMap(ImageNoticeType.ROLLING))

        // Unlike save, which kept both types, replacing the POPUP map also empties the ROLLING
        // map.
        repository.replaceNextPopupTimeMap(ImageNoticeType.POPUP, mapOf(3L to 3000L))
        assertEquals(mapOf(3L to 3000L), repository.getNextPopupTimeMap(ImageNoticeType.POPUP))
        assertEquals(emptyMap<Long, Long>(), repository.getNextPopupTimeMap(ImageNoticeType.ROLLING))

        // Writing unparsable text straight under the repository's key makes reads fall back to an
        // empty map.
        PreferencesUtil.putString("gamebase.imagenotice.next.show.time.id.list", "{broken")
        assertEquals(emptyMap<Long, Long>(), repository.getNextPopupTimeMap(ImageNoticeType.POPUP))
    }

    @Test
    fun disabledFlagIsSetByItsKeyAndCleared() {
        assertFalse(repository.isDisabled())
        PreferencesUtil.putString("gamebase.imagenotice.disable.id.list", "[]")
        assertTrue(repository.isDisabled())
        repository.clearDisabled()
        assertFalse(repository.isDisabled())
    }
}
