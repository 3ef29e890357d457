package com.kx.virgin.ui.interfaces;

/**
 * The actions a sheet hands back to its room through ActionViewModel. Bundles carry them as
 * ordinals under "intent", so the order of the constants is part of the protocol.
 */
public interface OnSheetListener {
    /**
     * Append new constants at the end, so existing ordinals keep their meaning.
     */
    enum SheetAction {
        TRADE, TRADE_TARGET, BRIEF, GIFT, WEB, MEMBERS, KEYBOARD, REPORT, CHAT
    }
}
