package com.cynovio.android.iap.mobill;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 상품 구매 예약 정보.
 */
public class MobillReservation {
    private static final String KEY_PRODUCT_ID = "productId";
    private static final String KEY_MARKET_ID = "marketId";
    private static final String KEY_APP_ID = "appId";
    private static final String KEY_PAYMENT_SEQ = "paymentSeq";
    private static final String KEY_REGISTER_TIME_MILLIS = "registerTimeMillis";
    private static final String KEY_ACCESS_TOKEN = "accessToken";
    private static final String[] RESERVED_KEYS = {
            KEY_PRODUCT_ID, KEY_MARKET_ID, KEY_APP_ID, KEY_PAYMENT_SEQ, KEY_REGISTER_TIME_MILLIS, KEY_ACCESS_TOKEN
    };

    private final JSONObject jsonObject;
    private final String jsonString;

    /**
     * 상품 구매 예약 정보.
     *
     * @param jsonObject 상품 구매 예약 정보 객체
     */
    MobillReservation(JSONObject jsonObject) {
        // Equality and hash code use this text captured at construction, so later changes to
        // jsonObject do not affect them.
        this.jsonString = jsonObject.toString();
        this.jsonObject = jsonObject;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MobillReservation that = (MobillReservation) o;
        // Two reservations are equal only when their serialized JSON text matches exactly.
        return TextUtils.equals(jsonString, that.jsonString);
    }

    /**
     * 액세스 토큰.
     *
     * @return 액세스 토큰
     */
    public String getAccessToken() {
        // isNull is true for both a missing key and a JSON null, so either case returns Java null
        // rather than the text "null".
        return !jsonObject.isNull(KEY_ACCESS_TOKEN) ? jsonObject.optString(KEY_ACCESS_TOKEN, null) : null;
    }

    /**
     * 추가 정보.
     *
     * @return 예약 정보에서 기본 항목을 제외한 추가 정보, 없으면 null
     */
    public Map<String, Object> getExtras() {
        // Every reserved key is removed, leaving only the fields outside the standard set.
        Map<String, Object> map = MobillUtils.JsonUtils.toMap(jsonObject);
        for (String reservedKey : RESERVED_KEYS) {
            map.remove(reservedKey);
        }
        // Returns null rather than an empty map when the reservation holds only reserved keys.
        return map.isEmpty() ? null : map;
    }

    /**
     * 패키지 이름.
     *
     * @return 패키지 이름
     */
    public String getPackageName() {
        return !jsonObject.isNull(KEY_APP_ID) ? jsonObject.optString(KEY_APP_ID, null) : null;
    }

    /**
     * 결제 시퀀스.
     *
     * @return 결제 시퀀스
     */
    public String getPaymentSequence() {
        return !jsonObject.isNull(KEY_PAYMENT_SEQ) ? jsonObject.optString(KEY_PAYMENT_SEQ, null) : null;
    }

    /**
     * 구매 상품 아이디.
     *
     * @return 구매 상품 아이디
     */
    public String getProductId() {
        return !jsonObject.isNull(KEY_PRODUCT_ID) ? jsonObject.optString(KEY_PRODUCT_ID, null) : null;
    }

    /**
     * 예약 시간.
     * <p>
     * Unix time 형식으로 밀리 세컨즈 단위이다.
     *
     * @return 예약 시간
     */
    public long getReservationTime() {
        // A missing or null time, or one that cannot be read as a number, yields 0.
        return !jsonObject.isNull(KEY_REGISTER_TIME_MILLIS) ? jsonObject.optLong(KEY_REGISTER_TIME_MILLIS, 0L) : 0L;
    }

    /**
     * 스토어 코드.
     *
     * @return 스토어 코드
     */
    public String getStoreCode() {
        return !jsonObject.isNull(KEY_MARKET_ID) ? jsonObject.optString(KEY_MARKET_ID, null) : null;
    }

    @Override
    public int hashCode() {
        return jsonString.hashCode();
    }

    /**
     * JSON 형식 문자열로 변환합니다.
     *
     * @param indent 들여쓰기 수
     * @return JSON 형식 문자열
     */
    public String toJsonString(int indent) {
        // Returns null when the object cannot be serialized.
        try {
            return jsonObject.toString(indent);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "MobillReservation: " + jsonString;
    }

}
