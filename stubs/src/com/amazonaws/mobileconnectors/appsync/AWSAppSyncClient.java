// Stand-in for the AWS AppSync client (not served): each query is posted as
// {"query": document, "variables": {...}} JSON to the ApiUrl of the "AppSync" section of the
// AWSConfiguration (ApiKey as x-api-key header); the answer's "data" is mapped through the query's
// own response field mapper. Callbacks run on a background thread. HTTP error statuses, GraphQL
// "errors", I/O failures and bad JSON reach onFailure as an ApolloException.
package com.amazonaws.mobileconnectors.appsync;

import android.content.Context;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.appsync.fetcher.ResponseFetcher;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ScalarType;
import com.apollographql.apollo.exception.ApolloException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AWSAppSyncClient {

  private final String apiUrl;
  private final String apiKey;

  private AWSAppSyncClient(Builder builder) {
    JSONObject appSync = builder.awsConfiguration.optJsonObject("AppSync");
    apiUrl = appSync.optString("ApiUrl");
    apiKey = appSync.optString("ApiKey");
  }

  public static Builder builder() {
    return new Builder();
  }

  public <D extends Operation.Data, T, V extends Operation.Variables> GraphQLCall<T> query(Query<D, T, V> query) {
    return new QueryCall<>(query);
  }

  public static class Builder {
    private Context context;
    private AWSConfiguration awsConfiguration;

    Builder() {
    }

    public Builder context(Context context) {
      this.context = context;
      return this;
    }

    public Builder awsConfiguration(AWSConfiguration awsConfiguration) {
      this.awsConfiguration = awsConfiguration;
      return this;
    }

    public AWSAppSyncClient build() {
      return new AWSAppSyncClient(this);
    }
  }

  private class QueryCall<D extends Operation.Data, T, V extends Operation.Variables> implements GraphQLCall<T> {
    private final Query<D, T, V> query;

    QueryCall(Query<D, T, V> query) {
      this.query = query;
    }

    // There is no cache, so every fetcher goes to the network.
    @Override
    public GraphQLCall<T> responseFetcher(ResponseFetcher fetcher) {
      return this;
    }

    @Override
    public void enqueue(final Callback<T> callback) {
      Thread thread = new Thread(new Runnable() {
        @Override
        public void run() {
          Response<T> response;
          try {
            response = execute();
          } catch (ApolloException e) {
            callback.onFailure(e);
            return;
          }
          callback.onResponse(response);
        }
      }, "AppSync " + query.name().name());
      thread.setDaemon(true);
      thread.start();
    }

    private Response<T> execute() throws ApolloException {
      try {
        JSONObject variables = new JSONObject();
        query.variables().marshaller().marshal(new JsonInputFieldWriter(variables));
        JSONObject body = new JSONObject();
        body.put("query", query.queryDocument());
        body.put("variables", variables);

        HttpURLConnection connection = (HttpURLConnection) new URL(apiUrl).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        connection.setRequestProperty("x-api-key", apiKey);
        try (OutputStream out = connection.getOutputStream()) {
          out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        if (status < 200 || status >= 300) {
          throw new ApolloException("HTTP " + status + " " + connection.getResponseMessage());
        }
        String text;
        try (InputStream in = connection.getInputStream()) {
          text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }

        JSONObject answer = new JSONObject(text);
        JSONArray errors = answer.optJSONArray("errors");
        if (errors != null && errors.length() > 0) {
          StringBuilder message = new StringBuilder("GraphQL error:");
          for (int i = 0; i < errors.length(); i++) {
            message.append(' ').append(errors.getJSONObject(i).optString("message"));
          }
          throw new ApolloException(message.toString());
        }
        JSONObject data = answer.isNull("data") ? null : answer.getJSONObject("data");
        D mapped = data == null ? null : query.responseFieldMapper().map(new JsonResponseReader(data));
        return Response.<T>builder(query).data(query.wrapData(mapped)).build();
      } catch (IOException e) {
        throw new ApolloException("Failed to execute http call: " + e, e);
      } catch (JSONException | RuntimeException e) {
        throw new ApolloException("Failed to parse http response: " + e, e);
      }
    }
  }

  /**
   * Writes the operation's variables into a JSON object.
   */
  private static final class JsonInputFieldWriter implements InputFieldWriter {
    private final JSONObject json;

    JsonInputFieldWriter(JSONObject json) {
      this.json = json;
    }

    private void put(String fieldName, Object value) throws IOException {
      try {
        json.put(fieldName, value == null ? JSONObject.NULL : value);
      } catch (JSONException e) {
        throw new IOException(e);
      }
    }

    @Override
    public void writeString(String fieldName, String value) throws IOException {
      put(fieldName, value);
    }

    @Override
    public void writeInt(String fieldName, Integer value) throws IOException {
      put(fieldName, value);
    }

    @Override
    public void writeLong(String fieldName, Long value) throws IOException {
      put(fieldName, value);
    }

    @Override
    public void writeDouble(String fieldName, Double value) throws IOException {
      put(fieldName, value);
    }

    @Override
    public void writeBoolean(String fieldName, Boolean value) throws IOException {
      put(fieldName, value);
    }

    @Override
    public void writeCustom(String fieldName, ScalarType scalarType, Object value) {
      // A custom scalar variable throws in this stub, unlike the AppSync client, which converts
      // custom scalars through its scalar type adapters.
      throw new UnsupportedOperationException("writeCustom");
    }

    @Override
    public void writeObject(String fieldName, InputFieldMarshaller marshaller) throws IOException {
      put(fieldName, marshalObject(marshaller));
    }

    @Override
    public void writeList(String fieldName, ListWriter listWriter) throws IOException {
      if (listWriter == null) {
        put(fieldName, null);
        return;
      }
      JSONArray array = new JSONArray();
      listWriter.write(new JsonListItemWriter(array));
      put(fieldName, array);
    }
  }

  private static JSONObject marshalObject(InputFieldMarshaller marshaller) throws IOException {
    if (marshaller == null) {
      return null;
    }
    JSONObject object = new JSONObject();
    marshaller.marshal(new JsonInputFieldWriter(object));
    return object;
  }

  private static final class JsonListItemWriter implements InputFieldWriter.ListItemWriter {
    private final JSONArray array;

    JsonListItemWriter(JSONArray array) {
      this.array = array;
    }

    private void add(Object value) {
      array.put(value == null ? JSONObject.NULL : value);
    }

    @Override
    public void writeString(String value) {
      add(value);
    }

    @Override
    public void writeInt(Integer value) {
      add(value);
    }

    @Override
    public void writeLong(Long value) {
      add(value);
    }

    @Override
    public void writeDouble(Double value) {
      add(value);
    }

    @Override
    public void writeBoolean(Boolean value) {
      add(value);
    }

    @Override
    public void writeCustom(ScalarType scalarType, Object value) {
      // A custom scalar inside a list variable also throws here, where the AppSync client converts
      // it with its scalar type adapters.
      throw new UnsupportedOperationException("writeCustom");
    }

    @Override
    public void writeObject(InputFieldMarshaller marshaller) throws IOException {
      add(marshalObject(marshaller));
    }
  }

  private static String asString(Object value) {
    return value == null ? null : value.toString();
  }

  private static Integer asInt(Object value) {
    return value == null ? null : ((Number) value).intValue();
  }

  private static Long asLong(Object value) {
    return value == null ? null : ((Number) value).longValue();
  }

  private static Double asDouble(Object value) {
    return value == null ? null : ((Number) value).doubleValue();
  }

  private static Boolean asBoolean(Object value) {
    return (Boolean) value;
  }

  private static <T> T readObject(Object value, ResponseReader.ObjectReader<T> objectReader) {
    return value == null ? null : objectReader.read(new JsonResponseReader((JSONObject) value));
  }

  private static <T> List<T> readList(Object value, ResponseReader.ListReader<T> listReader) {
    if (value == null) {
      return null;
    }
    JSONArray array = (JSONArray) value;
    List<T> list = new ArrayList<>(array.length());
    for (int i = 0; i < array.length(); i++) {
      list.add(listReader.read(new JsonListItemReader(array.isNull(i) ? null : array.opt(i))));
    }
    return list;
  }

  /**
   * Reads the fields of one JSON object of the answer by their response names; a missing or null
   * field reads as null.
   */
  private static final class JsonResponseReader implements ResponseReader {
    private final JSONObject json;

    JsonResponseReader(JSONObject json) {
      this.json = json;
    }

    private Object value(ResponseField field) {
      return json.isNull(field.responseName()) ? null : json.opt(field.responseName());
    }

    @Override
    public String readString(ResponseField field) {
      return asString(value(field));
    }

    @Override
    public Integer readInt(ResponseField field) {
      return asInt(value(field));
    }

    @Override
    public Long readLong(ResponseField field) {
      return asLong(value(field));
    }

    @Override
    public Double readDouble(ResponseField field) {
      return asDouble(value(field));
    }

    @Override
    public Boolean readBoolean(ResponseField field) {
      return asBoolean(value(field));
    }

    @Override
    public <T> T readObject(ResponseField field, ObjectReader<T> objectReader) {
      return AWSAppSyncClient.readObject(value(field), objectReader);
    }

    @Override
    public <T> List<T> readList(ResponseField field, ListReader<T> listReader) {
      return AWSAppSyncClient.readList(value(field), listReader);
    }

    @Override
    public <T> T readCustomType(ResponseField.CustomTypeField field) {
      // Reading a custom scalar field throws in this stub, unlike the AppSync client, which maps
      // it through its scalar type adapters.
      throw new UnsupportedOperationException("readCustomType");
    }

    @Override
    public <T> T readConditional(ResponseField field, ConditionalTypeReader<T> conditionalTypeReader) {
      // Conditional fields throw in this stub, unlike the AppSync client, which supports them.
      throw new UnsupportedOperationException("readConditional");
    }
  }

  private static final class JsonListItemReader implements ResponseReader.ListItemReader {
    private final Object value;

    JsonListItemReader(Object value) {
      this.value = value;
    }

    @Override
    public String readString() {
      return asString(value);
    }

    @Override
    public Integer readInt() {
      return asInt(value);
    }

    @Override
    public Long readLong() {
      return asLong(value);
    }

    @Override
    public Double readDouble() {
      return asDouble(value);
    }

    @Override
    public Boolean readBoolean() {
      return asBoolean(value);
    }

    @Override
    public <T> T readCustomType(ScalarType scalarType) {
      // A custom scalar list item throws in this stub, where the AppSync client converts it with
      // its scalar type adapters.
      throw new UnsupportedOperationException("readCustomType");
    }

    @Override
    public <T> T readObject(ResponseReader.ObjectReader<T> objectReader) {
      return AWSAppSyncClient.readObject(value, objectReader);
    }

    @Override
    public <T> List<T> readList(ResponseReader.ListReader<T> listReader) {
      return AWSAppSyncClient.readList(value, listReader);
    }
  }
}
