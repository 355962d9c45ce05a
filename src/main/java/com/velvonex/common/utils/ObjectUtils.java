/*
 * Exposes StrUtil.objectToMap under the common.utils package, with identical behaviour.
 */
package com.velvonex.common.utils;

import com.velvonex.base.utils.StrUtil;

import java.util.Map;

public class ObjectUtils {

    /**
     * 对象的字段转为 Map，Map 原样返回
     */
    public static Map<String, Object> objectToMap(Object object) {
        return StrUtil.objectToMap(object);
    }
}
