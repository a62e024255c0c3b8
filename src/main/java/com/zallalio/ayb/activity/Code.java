/*
 * Named integer status codes from the API replies, so callers compare against constants rather
 * than raw numbers.
 */
package com.zallalio.ayb.activity;

/**
 * 接口返回的 status
 */
public interface Code {

    int OK = 200;
    /**
     * 参数错误
     */
    int Invalid_Parameter = 400;
    /**
     * 没有权限
     */
    int Alg_Face_Match_Failed = 403;
    int Internal_Server_Error = 500;
    /**
     * 投诉没有保存
     */
    int Suggest_Failed = 501;
}
