// Stand-in for AgentWeb's PreAgentWeb (not served): builds the web view on ready() and loads on go().
package com.just.agentweb;

public class PreAgentWeb {
    private final AgentWeb.CommonBuilder mBuilder;
    private AgentWeb mAgentWeb;

    PreAgentWeb(AgentWeb.CommonBuilder builder) {
        mBuilder = builder;
    }

    public PreAgentWeb ready() {
        if (mAgentWeb == null) mAgentWeb = new AgentWeb(mBuilder);
        return this;
    }

    public AgentWeb go(String url) {
        ready();
        mAgentWeb.load(url);
        return mAgentWeb;
    }
}
