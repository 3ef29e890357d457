package com.brivivan.qzf.paytypesdk.base;

/**
 * Description:收银台结果：status 为 ERROR、SUCCESS 或 FINISH
 */
public class Resp {

    /**
     * Holds ERROR, SUCCESS or FINISH.
     */
    public String status;

    public String funcCode;

    public String errCode;

    public String errMsg;

    public String exceptionMsg;
}
