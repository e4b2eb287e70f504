// Stand-in for the Apollo GraphQL client's exception (not served): the failure handed to
// GraphQLCall.Callback.onFailure, carrying a message and, where there is one, the cause.
package com.apollographql.apollo.exception;

public class ApolloException extends Exception {

  public ApolloException(String message) {
    super(message);
  }

  public ApolloException(String message, Throwable cause) {
    super(message, cause);
  }
}
