package com.cynovio.android.unity.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unity 요청 uri 를 처리할 {@link UnityAction} 등록 관리 클래스.
 */
public class UnityActionRegistry {
    private static final Map<String, UnityAction> sActions = new LinkedHashMap<>();

    private UnityActionRegistry() {
        // no-op
    }

    /**
     * Action 등록. 같은 uri 패턴의 action 이 있으면 교체한다.
     *
     * @param action 등록할 action
     */
    public static void register(UnityAction action) {
        sActions.put(action.getUri().toUriString(), action);
    }

    /**
     * @param uri 요청 uri
     * @return uri 패턴이 일치하는 action, 없으면 null
     */
    public static UnityAction getAction(String uri) {
        for (UnityAction action : sActions.values()) {
            if (action.getUri().getPathVariables(uri) != null) {
                return action;
            }
        }
        return null;
    }
}
