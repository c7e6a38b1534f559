/*
 * Checks the JSON results built by APIUtil and the lookups in BaseEnum: a paged result carries the
 * list and a default page object, null data or an error gives the error code, and an unknown value
 * or type gives null.
 */
package com.privebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONObject;

class APIUtilTest {

    @Test
    void pagedResultCarriesListAndDefaultPage() {
        // Converting to a JSON string and parsing it back shows how the page is written out; a
        // null page still comes out as page 1, 10 rows and total 0, which are the Page defaults.
        JSONObject result = JSONObject.parseObject(APIUtil.genPageDataObject(Arrays.asList("a", "b"), null).toJSONString());
        assertEquals(APIUtil.SUCCESS, result.getIntValue(APIUtil.RESULT));
        assertEquals(Arrays.asList("a", "b"), result.getJSONArray(APIUtil.API_LIST));
        JSONObject page = result.getJSONObject(APIUtil.API_PAGE);
        assertEquals(1, page.getIntValue("pageNo"));
        assertEquals(10, page.getIntValue("pageSize"));
        assertEquals(0, page.getIntValue("total"));
    }

    @Test
    void nullDataAndFailuresGiveError() {
        JSONObject nullData = APIUtil.genDataResult((Object) null);
        assertEquals(APIUtil.ERROR, nullData.getIntValue(APIUtil.RESULT));
        assertFalse(nullData.containsKey(APIUtil.API_OBJ));

        JSONObject error = APIUtil.genErrorResult("出错了");
        assertEquals(APIUtil.ERROR, error.getIntValue(APIUtil.RESULT));
        assertEquals("出错了", error.getString(APIUtil.API_MSG));
        // A success with an empty message leaves the message key out completely.
        assertFalse(APIUtil.genBooleanResult(true, "").containsKey(APIUtil.API_MSG));
    }

    @Test
    void baseEnumLooksUpByValueAndType() {
        assertEquals(BaseEnum.OK, BaseEnum.fromValue(1));
        assertEquals(BaseEnum.ERROR, BaseEnum.fromType("异常"));
        assertNull(BaseEnum.fromValue(2));
        assertNull(BaseEnum.fromType("未知"));
    }
}
