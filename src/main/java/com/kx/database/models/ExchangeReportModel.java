package com.kx.database.models;

/**
 * One row of the exchange/withdraw history that open/reports/exchange returns; Gson fills the
 * fields by name. action is "coins" for a points-to-coins exchange (as FinanceViewModel.exchange
 * sends it) or "withdraw"; created is the time in milliseconds.
 */
public class ExchangeReportModel extends BaseModel {
    public int id;
    public String action;
    public long points;
    public long coins;
    public long fee;
    /**
     * In milliseconds, the same unit as System.currentTimeMillis().
     */
    public long created;
}
