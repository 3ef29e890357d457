// Stand-in for AgentWeb's DefaultWebClient (not served): only the OpenOtherPageWays choice.
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }
}
