/*
 * Robolectric tests of MobillReservation built from JSON text. STANDARD holds the known fields
 * without braces, so a test can wrap it alone or add extra keys. Known fields map to getters.
 * Other keys become extras, with nested objects as maps, arrays as lists and JSON null as null.
 * Two reservations built from the same text are equal and have equal hash codes.
 */
package com.cynovio.android.iap.mobill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MobillReservationTest {
    private static final String STANDARD = "\"productId\":\"gem10\",\"marketId\":\"GG\",\"appId\":\"com.example.game\","
            + "\"paymentSeq\":\"P-1\",\"registerTimeMillis\":1700000000000,\"accessToken\":\"tok\"";

    @Test
    public void reservationGivesItsFieldsExtrasAndJson() throws Exception {
        MobillReservation reservation = new MobillReservation(new JSONObject(
                "{" + STANDARD + ",\"gift\":{\"to\":\"friend\",\"ids\":[1,null]},\"note\":null}"));

        // Getters read keys under other names: marketId as the store code, appId as the package
        // name, paymentSeq as the payment sequence and registerTimeMillis as the reservation time.
        assertEquals("gem10", reservation.getProductId());
        assertEquals("GG", reservation.getStoreCode());
        assertEquals("com.example.game", reservation.getPackageName());
        assertEquals("P-1", reservation.getPaymentSequence());
        assertEquals(1700000000000L, reservation.getReservationTime());
        assertEquals("tok", reservation.getAccessToken());
        Map<String, Object> extras = reservation.getExtras();
        // Only gift and note become extras; note keeps its key with a null value instead of being
        // dropped.
        assertEquals(2, extras.size());
        assertTrue(extras.containsKey("note"));
        assertNull(extras.get("note"));
        @SuppressWarnings("unchecked")
        Map<String, Object> gift = (Map<String, Object>) extras.get("gift");
        assertEquals("friend", gift.get("to"));
        assertEquals(Arrays.asList(1, null), gift.get("ids"));
        // toJsonString(2) indents by two spaces, so productId sits on its own line after a newline
        // and two spaces.
        assertTrue(reservation.toJsonString(2).contains("\n  \"productId\": \"gem10\""));
    }

    @Test
    public void missingOrNullFieldsReadAsNullAndEqualityFollowsTheText() throws Exception {
        MobillReservation standardOnly = new MobillReservation(new JSONObject("{" + STANDARD + "}"));
        // With no extra keys, getExtras returns null rather than an empty map.
        assertNull(standardOnly.getExtras());
        assertEquals(standardOnly, new MobillReservation(new JSONObject("{" + STANDARD + "}")));
        assertEquals(standardOnly.hashCode(), new MobillReservation(new JSONObject("{" + STANDARD + "}")).hashCode());

        MobillReservation sparse = new MobillReservation(new JSONObject("{\"productId\":null}"));
        assertNull(sparse.getProductId());
        assertNull(sparse.getAccessToken());
        // Missing or JSON-null fields read as null, and a missing time reads as 0.
        assertEquals(0L, sparse.getReservationTime());
        assertNotEquals(standardOnly, sparse);
    }
}
