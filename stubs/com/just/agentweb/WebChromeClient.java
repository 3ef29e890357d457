// Stand-in for AgentWeb's WebChromeClient (not served): the framework's chrome client.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
