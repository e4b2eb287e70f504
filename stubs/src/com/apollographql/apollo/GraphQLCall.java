// Stand-in for the Apollo GraphQL call (not served): a prepared query that runs when enqueued and
// reports to a Callback, either with the mapped Response or with an ApolloException.
package com.apollographql.apollo;

import com.amazonaws.mobileconnectors.appsync.fetcher.ResponseFetcher;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

public interface GraphQLCall<T> {

  GraphQLCall<T> responseFetcher(ResponseFetcher fetcher);

  void enqueue(Callback<T> callback);

  abstract class Callback<T> {

    public abstract void onResponse(Response<T> response);

    public abstract void onFailure(ApolloException e);
  }
}
