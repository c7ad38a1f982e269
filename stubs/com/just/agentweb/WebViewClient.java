// Stand-in for AgentWeb's WebViewClient: the base of the page client handed to AgentWeb, which
// AgentWeb's DefaultWebClient forwards the page callbacks to.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
