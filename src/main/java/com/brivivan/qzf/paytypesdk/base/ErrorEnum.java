/*
 * Fixed SDK error codes with user-facing messages. PayTypeSdk and its callbacks report them
 * through onReturnError, next to codes that come from the server.
 */
package com.brivivan.qzf.paytypesdk.base;

public enum ErrorEnum {
    ERR_NET_REQUEST("10001", "网络出错，请再试一次"),
    ERR_DATA("10002", "数据处理异常"),
    ERR_DATA_ENCRYPT("10003", "加密异常"),

    ERR_FUNC_CODE_EMPTY("10004", "收银台功能编码为空"),
    ERR_FUNC_CODE_NOT_SUPPORT("10005", "不支持的功能编码"),
    ERR_INSTALL_ZFB("10006", "您未安装支付宝APP"),
    ERR_USER_BACK("10007", "用户返回"),
    ERR_FAIL("10008", "交易失败");

    public String code;

    public String msg;

    ErrorEnum(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Each enum constant exists once per process, so a change made through either setter is seen
     * by every later use of that constant.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
