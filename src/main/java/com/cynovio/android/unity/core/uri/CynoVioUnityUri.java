package com.cynovio.android.unity.core.uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Unity action 의 uri 패턴. 예: {@code cynovio://sample/{name}/echo}
 */
public class CynoVioUnityUri {
    private final String mPattern;

    /**
     * @param pattern uri 패턴, 경로의 {@code {name}} 부분은 경로 변수
     */
    public CynoVioUnityUri(String pattern) {
        mPattern = pattern;
    }

    /**
     * 요청 uri 에서 경로 변수의 값을 가져온다.
     *
     * @param uri 요청 uri
     * @return 경로 변수 이름과 값, 패턴과 일치하지 않으면 null
     */
    public Map<String, String> getPathVariables(String uri) {
        // "scheme://host/a/b" splits into scheme, "", host and the path segments.
        String[] patternParts = mPattern.split("/", -1);
        String[] uriParts = uri.split("/", -1);
        if (patternParts.length != uriParts.length) {
            return null;
        }
        Map<String, String> pathVariables = new HashMap<>();
        for (int i = 0; i < patternParts.length; i++) {
            String part = patternParts[i];
            if (i > 2 && part.startsWith("{") && part.endsWith("}")) {
                pathVariables.put(part.substring(1, part.length() - 1), uriParts[i]);
            } else if (!part.equals(uriParts[i])) {
                return null;
            }
        }
        return pathVariables;
    }

    public String toUriString() {
        return mPattern;
    }
}
