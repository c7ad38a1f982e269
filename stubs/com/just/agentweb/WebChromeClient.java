// Stand-in for AgentWeb's WebChromeClient: the base of the chrome client handed to AgentWeb, which
// AgentWeb forwards the chrome callbacks to.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
