/*
 * Defines one GraphQL query that takes a single required app_id string and reads back a list of
 * item records for it, using the Apollo runtime. The query object holds the operation text, a
 * fixed operation id and a Variables object. Apollo gets a Data.Mapper from responseFieldMapper,
 * which reads the top-level list and passes each element to GetYoutubeItemsForAppId.Mapper. The
 * marshallers write the same values back out using the same $responseFields arrays and indices, so
 * the reading and writing orders must stay aligned. A query is built either through the
 * constructor or through Builder, and both reject a null app_id.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class GetYoutubeItemsForAppIdQuery implements Query<GetYoutubeItemsForAppIdQuery.Data, GetYoutubeItemsForAppIdQuery.Data, GetYoutubeItemsForAppIdQuery.Variables> {
  /**
   * Every field selected here must have a matching entry in
   * GetYoutubeItemsForAppId.$responseFields, because the mapper reads each value by that entry's
   * response name; a field dropped here is simply absent from the response.
   */
  public static final String OPERATION_DEFINITION = "query GetYoutubeItemsForAppId($app_id: String!) {\n"
      + "  getYoutubeItemsForAppId(app_id: $app_id) {\n"
      + "    __typename\n"
      + "    app_id\n"
      + "    pub_date\n"
      + "    duration\n"
      + "    image_url\n"
      + "    like_count\n"
      + "    view_count\n"
      + "    link\n"
      + "    source\n"
      + "    title\n"
      + "  }\n"
      + "}";

  /**
   * The same string is returned by queryDocument, so the text sent is exactly
   * OPERATION_DEFINITION.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * A single shared instance is enough because the name never depends on the variables.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetYoutubeItemsForAppId";
    }
  };

  private final GetYoutubeItemsForAppIdQuery.Variables variables;

  /**
   * The constructor performs the null check because the Variables constructor does not; a null
   * app_id throws here, before any Variables object exists.
   */
  public GetYoutubeItemsForAppIdQuery(@Nonnull String app_id) {
    Utils.checkNotNull(app_id, "app_id == null");
    variables = new GetYoutubeItemsForAppIdQuery.Variables(app_id);
  }

  @Override
  public String operationId() {
    // A fixed string returned unchanged; nothing in this class derives it from QUERY_DOCUMENT, so
    // editing the query text does not change it.
    return "db3f749b639b4ba13c93146c5848109f773d720490d951997bb21a136e073090";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetYoutubeItemsForAppIdQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetYoutubeItemsForAppIdQuery.Data> responseFieldMapper() {
    // Each call returns a new mapper, and each mapper holds its own item mapper that it reuses for
    // every list element.
    return new GetYoutubeItemsForAppIdQuery.Data.Mapper();
  }

  @Override
  public GetYoutubeItemsForAppIdQuery.Data wrapData(GetYoutubeItemsForAppIdQuery.Data data) {
    // Data serves as both the raw and the wrapped type of the Query, so the parsed data is
    // returned as is.
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static class GetYoutubeItemsForAppId {
    /**
     * Index order is a contract: marshal writes and Mapper.map reads by these positions. The
     * fourth argument marks whether a field may be null, so only the first three are required in a
     * response.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("app_id", "app_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("pub_date", "pub_date", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("duration", "duration", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("image_url", "image_url", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("like_count", "like_count", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("view_count", "view_count", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("link", "link", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("source", "source", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * $hashCode and $hashCodeMemoized cache the result of hashCode; they are volatile so another
     * thread sees a finished value. A race only computes the same value twice, because every field
     * is final.
     */
    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Caches the result of toString; null means it has not been built yet.
     */
    private volatile String $toString;

    @Nonnull
    final String __typename;

    @Nonnull
    final String app_id;

    /**
     * pub_date is a primitive int because its response field is required, while the optional
     * counts below are Integer so they can hold null.
     */
    final int pub_date;

    @Nullable
    final String duration;

    @Nullable
    final String image_url;

    @Nullable
    final Integer like_count;

    @Nullable
    final Integer view_count;

    @Nullable
    final String link;

    @Nullable
    final String source;

    @Nullable
    final String title;

    /**
     * __typename and app_id must not be null, and checkNotNull throws if either is; the other
     * eight values are stored as given, including null.
     */
    public GetYoutubeItemsForAppId(@Nonnull String __typename, @Nonnull String app_id, int pub_date,
        @Nullable String duration, @Nullable String image_url, @Nullable Integer like_count,
        @Nullable Integer view_count, @Nullable String link, @Nullable String source,
        @Nullable String title) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.app_id = Utils.checkNotNull(app_id, "app_id == null");
      this.pub_date = pub_date;
      this.duration = duration;
      this.image_url = image_url;
      this.like_count = like_count;
      this.view_count = view_count;
      this.link = link;
      this.source = source;
      this.title = title;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String app_id() {
      return this.app_id;
    }

    public int pub_date() {
      return this.pub_date;
    }

    @Nullable
    public String duration() {
      return this.duration;
    }

    @Nullable
    public String image_url() {
      return this.image_url;
    }

    @Nullable
    public Integer like_count() {
      return this.like_count;
    }

    @Nullable
    public Integer view_count() {
      return this.view_count;
    }

    @Nullable
    public String link() {
      return this.link;
    }

    @Nullable
    public String source() {
      return this.source;
    }

    @Nullable
    public String title() {
      return this.title;
    }

    /**
     * Each call returns a new marshaller that writes the ten fields in the same order as
     * $responseFields.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], app_id);
          writer.writeInt($responseFields[2], pub_date);
          writer.writeString($responseFields[3], duration);
          writer.writeString($responseFields[4], image_url);
          // writeInt takes the Integer directly, so a null count is written as null rather than
          // unboxed.
          writer.writeInt($responseFields[5], like_count);
          writer.writeInt($responseFields[6], view_count);
          writer.writeString($responseFields[7], link);
          writer.writeString($responseFields[8], source);
          writer.writeString($responseFields[9], title);
        }
      };
    }

    @Override
    public String toString() {
      // The string is built once on first use; this is correct only because every field is final.
      if ($toString == null) {
        $toString = "GetYoutubeItemsForAppId{"
          + "__typename=" + __typename + ", "
          + "app_id=" + app_id + ", "
          + "pub_date=" + pub_date + ", "
          + "duration=" + duration + ", "
          + "image_url=" + image_url + ", "
          + "like_count=" + like_count + ", "
          + "view_count=" + view_count + ", "
          + "link=" + link + ", "
          + "source=" + source + ", "
          + "title=" + title
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetYoutubeItemsForAppId) {
        GetYoutubeItemsForAppId that = (GetYoutubeItemsForAppId) o;
        // The two required fields are compared directly because the constructor keeps them
        // non-null; each optional field counts as equal when both sides are null.
        return this.__typename.equals(that.__typename)
         && this.app_id.equals(that.app_id)
         && this.pub_date == that.pub_date
         && ((this.duration == null) ? (that.duration == null) : this.duration.equals(that.duration))
         && ((this.image_url == null) ? (that.image_url == null) : this.image_url.equals(that.image_url))
         && ((this.like_count == null) ? (that.like_count == null) : this.like_count.equals(that.like_count))
         && ((this.view_count == null) ? (that.view_count == null) : this.view_count.equals(that.view_count))
         && ((this.link == null) ? (that.link == null) : this.link.equals(that.link))
         && ((this.source == null) ? (that.source == null) : this.source.equals(that.source))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each step multiplies the running value by 1000003 and then XORs in the next field's hash,
      // with a null field adding 0. For example, Data with a null list gives h = 1 * 1000003 =
      // 1000003, and XOR with 0 leaves 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= app_id.hashCode();
        h *= 1000003;
        h ^= pub_date;
        h *= 1000003;
        h ^= (duration == null) ? 0 : duration.hashCode();
        h *= 1000003;
        h ^= (image_url == null) ? 0 : image_url.hashCode();
        h *= 1000003;
        h ^= (like_count == null) ? 0 : like_count.hashCode();
        h *= 1000003;
        h ^= (view_count == null) ? 0 : view_count.hashCode();
        h *= 1000003;
        h ^= (link == null) ? 0 : link.hashCode();
        h *= 1000003;
        h ^= (source == null) ? 0 : source.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        // The hash is stored before the flag is set, so any thread that sees the flag as true also
        // sees the stored hash.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the fields in the same index order as marshal writes them and passes them to the
     * constructor, which rejects a null __typename or app_id.
     */
    public static final class Mapper implements ResponseFieldMapper<GetYoutubeItemsForAppId> {
      @Override
      public GetYoutubeItemsForAppId map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String app_id = reader.readString($responseFields[1]);
        // readInt returns an Integer, so a null pub_date in the response throws a
        // NullPointerException here when it is unboxed to int.
        final int pub_date = reader.readInt($responseFields[2]);
        final String duration = reader.readString($responseFields[3]);
        final String image_url = reader.readString($responseFields[4]);
        final Integer like_count = reader.readInt($responseFields[5]);
        final Integer view_count = reader.readInt($responseFields[6]);
        final String link = reader.readString($responseFields[7]);
        final String source = reader.readString($responseFields[8]);
        final String title = reader.readString($responseFields[9]);
        return new GetYoutubeItemsForAppId(__typename, app_id, pub_date, duration, image_url, like_count, view_count, link, source, title);
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The argument map says that the app_id argument takes its value from the operation variable
     * named app_id, which Variables.valueMap supplies; the true flag allows the whole list to be
     * null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("getYoutubeItemsForAppId", "getYoutubeItemsForAppId", new UnmodifiableMapBuilder<String, Object>(1)
        .put("app_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "app_id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    private volatile String $toString;

    @Nullable
    final List<GetYoutubeItemsForAppId> getYoutubeItemsForAppId;

    /**
     * A null list is allowed and stands for a null field in the response, which is not the same as
     * an empty list.
     */
    public Data(@Nullable List<GetYoutubeItemsForAppId> getYoutubeItemsForAppId) {
      this.getYoutubeItemsForAppId = getYoutubeItemsForAppId;
    }

    @Nullable
    public List<GetYoutubeItemsForAppId> getYoutubeItemsForAppId() {
      return this.getYoutubeItemsForAppId;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Each list element is cast to GetYoutubeItemsForAppId and written as a nested object
          // using its own marshaller.
          writer.writeList($responseFields[0], getYoutubeItemsForAppId, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((GetYoutubeItemsForAppId) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getYoutubeItemsForAppId=" + getYoutubeItemsForAppId
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // List.equals compares the lists element by element in order, using the item class's
        // equals.
        return ((this.getYoutubeItemsForAppId == null) ? (that.getYoutubeItemsForAppId == null) : this.getYoutubeItemsForAppId.equals(that.getYoutubeItemsForAppId));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (getYoutubeItemsForAppId == null) ? 0 : getYoutubeItemsForAppId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * A single item mapper serves every list element; it keeps no state between calls.
       */
      final GetYoutubeItemsForAppId.Mapper getYoutubeItemsForAppIdFieldMapper = new GetYoutubeItemsForAppId.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Each list item is read as a nested object and handed to the item mapper; a null list in
        // the response is passed on to Data as null.
        final List<GetYoutubeItemsForAppId> getYoutubeItemsForAppId = reader.readList($responseFields[0], new ResponseReader.ListReader<GetYoutubeItemsForAppId>() {
          @Override
          public GetYoutubeItemsForAppId read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GetYoutubeItemsForAppId>() {
              @Override
              public GetYoutubeItemsForAppId read(ResponseReader reader) {
                return getYoutubeItemsForAppIdFieldMapper.map(reader);
              }
            });
          }
        });
        return new Data(getYoutubeItemsForAppId);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    @Nonnull
    private final String app_id;

    /**
     * Filled once in the constructor; a LinkedHashMap keeps the variables in the order they were
     * put in.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * The constructor is package-private and does no null check, so callers must check for null
     * first, as the query constructor does.
     */
    Variables(@Nonnull String app_id) {
      this.app_id = app_id;
      this.valueMap.put("app_id", app_id);
    }

    @Nonnull
    public String app_id() {
      return app_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so the stored variables cannot be changed after the query is
      // built.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // app_id is written as a string input, matching the String! type declared in the
          // operation text.
          writer.writeString("app_id", app_id);
        }
      };
    }
  }

  public static final class Builder {
    /**
     * Despite the annotation, this field stays null until app_id is called; build checks for that.
     */
    @Nonnull
    private String app_id;

    Builder() {
    }

    public Builder app_id(@Nonnull String app_id) {
      this.app_id = app_id;
      return this;
    }

    public GetYoutubeItemsForAppIdQuery build() {
      // build throws if app_id was never set, and the query constructor then checks the same value
      // again.
      Utils.checkNotNull(app_id, "app_id == null");
      return new GetYoutubeItemsForAppIdQuery(app_id);
    }
  }
}
