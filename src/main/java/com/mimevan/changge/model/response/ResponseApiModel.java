/*
 * Parses a server answer once with the shared Gson, keeping data as a raw JsonElement until a
 * caller asks for it as one class or as a list.
 */
package com.mimevan.changge.model.response;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.mimevan.changge.request.result.ApiResult;

import java.util.List;

import m.query.main.MQManager;

/** The server's answer: {"code": 1 on success, "msg": ..., "data": ...}. */
public class ResponseApiModel {
    /**
     * One Gson instance serves all parses; Gson is thread-safe.
     */
    static final Gson gson = new Gson();

    int code;
    String msg;
    JsonElement data;

    public static ResponseApiModel create(MQManager mq, String json) {
        try {
            ResponseApiModel model = gson.fromJson(json, ResponseApiModel.class);
            if (model != null) {
                return model;
            }
        } catch (JsonParseException e) {
            // not an answer of the API: handled below as a refusal
        }
        // Reached on malformed JSON or input that parses to null; code stays 0, so isSuccess is
        // false.
        ResponseApiModel model = new ResponseApiModel();
        model.msg = "服务器返回数据错误";
        return model;
    }

    public boolean isSuccess() {
        return code == ApiResult.CODE_SUCCESS;
    }

    public String getMessage() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public <T> T getData(Class<T> clazz) {
        return gson.fromJson(data, clazz);
    }

    public <T> List<T> getDataList(Class<T> clazz) {
        // The parameterized List type makes each element a clazz, for example a VipCommentModel,
        // rather than a generic map.
        return gson.fromJson(data, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
