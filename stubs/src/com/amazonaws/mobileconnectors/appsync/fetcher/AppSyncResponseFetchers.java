// Stand-in for the AppSync response fetchers (not served): only NETWORK_ONLY, the one the app
// passes to GraphQLCall.responseFetcher.
package com.amazonaws.mobileconnectors.appsync.fetcher;

public final class AppSyncResponseFetchers {

  public static final ResponseFetcher NETWORK_ONLY = new ResponseFetcher() {
  };

  private AppSyncResponseFetchers() {
  }
}
