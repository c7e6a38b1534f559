/*
 * Builds fastjson response objects that always carry a "result" code of 1 (SUCCESS) or 0 (ERROR),
 * optionally with a payload under "list", "object", "page" or "msg". buildResult decides success
 * only by whether the payload is null, so an empty list still counts as success. The
 * genBooleanResult variants take the flag from the caller instead. genPageDataObject adds a page
 * entry on top of the list result.
 */
package com.privebex;

import com.alibaba.fastjson.JSONObject;
import com.privebex.page.Page;

import java.util.List;

public class APIUtil {

    public static final String API_LIST = "list";
    public static final String API_OBJ = "object";
    public static final String API_MSG = "msg";
    public static final String API_PAGE = "page";

    public static final String RESULT = "result";
    public static final int SUCCESS = 1;
    public static final int ERROR = 0;

    /**
     * 返回的json数据模板
     * @param key 主要数据的key
     * @param val 主要数据的值
     * @return
     */
    private static JSONObject buildResult(String key, Object val){
        JSONObject result = new JSONObject();
        // A null payload yields only result 0 with no payload key; a non-null one, even an empty
        // list, yields result 1 plus the payload under key.
        if(val == null){
            result.put(RESULT, ERROR);
        }else {
            result.put(RESULT, SUCCESS);
            result.put(key, val);
        }
        return result;
    }

    /**
     * 返回json数组类型数据
     * @param objects 返回的数组数据
     * @return
     */
    @SuppressWarnings("rawtypes")
    public static JSONObject genDataResult(List objects) {
        // Arguments typed as List bind to this overload rather than the Object one, so lists land
        // under "list".
        return buildResult(API_LIST, objects);
    }

    /**
     * 返回json对象类型数据
     * @param data 返回的数组数据
     * @return
     */
    @SuppressWarnings("rawtypes")
    public static JSONObject genPageDataObject(List data, Page page) {
        JSONObject result = genDataResult(data);
        // Even when data is null and result is 0, a default Page is attached, so the "page" key is
        // always present.
        if (page == null) {
            page = new Page();
        }
        result.put(API_PAGE, page);
        return result;
    }

    /**
     * 返回json对象数据
     * @param object 返回的对象数据
     * @return
     */
    public static JSONObject genDataResult(Object object){
        return buildResult(API_OBJ, object);
    }

    /**
     * 返回只有结果类型的json数据
     * @param success
     * @return
     */
    public static JSONObject genBooleanResult(boolean success){
        JSONObject result = new JSONObject();
        if(success){
            result.put(RESULT, SUCCESS);
        }else{
            result.put(RESULT, ERROR);
        }
        return result;
    }

    /**
     * 返回只有结果和消息类型的json数据
     * @param success
     * @param msg
     * @return
     */
    public static JSONObject genBooleanResult(boolean success, String msg){
        JSONObject result = new JSONObject();
        if(success){
            result.put(RESULT, SUCCESS);
        }else{
            result.put(RESULT, ERROR);
        }
        // A null or empty message adds no "msg" key, e.g. genErrorResult("") returns just
        // {"result":0}.
        if(msg != null && !"".equals(msg)){
            result.put(API_MSG, msg);
        }
        return result;
    }

    /**
     * 返回成功结果的json数据
     * @return
     */
    public static JSONObject genSuccessResult() {
        return genBooleanResult(true);
    }

    /**
     * 返回失败结果的json数据
     * @return
     */
    public static JSONObject genErrorResult() {
        return genBooleanResult(false);
    }

    /**
     * 返回失败结果的json数据（带消息）
     * @param msg 错误消息
     * @return
     */
    public static JSONObject genErrorResult(String msg) {
        return genBooleanResult(false, msg);
    }

    /**
     * 返回带有结果的json数据
     * @param res 结果数字
     * @return
     */
    public static JSONObject genResult(int res) {
        // res is stored as given, with no check against SUCCESS or ERROR.
        JSONObject result = new JSONObject();
        result.put(RESULT, res);
        return result;
    }

}
