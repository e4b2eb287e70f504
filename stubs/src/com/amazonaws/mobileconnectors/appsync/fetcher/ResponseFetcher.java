// Stand-in for the AppSync response fetcher type (not served): names where a call takes its
// answer from; the stand-in client has no cache, so every fetcher means the network.
package com.amazonaws.mobileconnectors.appsync.fetcher;

public interface ResponseFetcher {
}
