/*
 * Defines one GraphQL query that asks for a list of items by a single required app_id string,
 * together with the immutable typed model its response is turned into. The query object holds a
 * Variables instance created by its constructor or by Builder.build(), and it exposes the query
 * text, a fixed operation id and a response mapper through the Apollo Query interface. When a
 * response is read, Data.Mapper reads the one list field and passes each element to
 * GetFacebookItemsForAppId.Mapper. The marshallers go the other way and write a model back through
 * a ResponseWriter. Model objects keep final fields and compute toString and hashCode lazily,
 * once.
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

public final class GetFacebookItemsForAppIdQuery implements Query<GetFacebookItemsForAppIdQuery.Data, GetFacebookItemsForAppIdQuery.Data, GetFacebookItemsForAppIdQuery.Variables> {
  /**
   * The selection set must match GetFacebookItemsForAppId.$responseFields field for field and in
   * the same order, because the mapper and marshaller read and write by array index; the variable
   * $app_id matches the key that Variables puts in its map and writes in its marshaller.
   */
  public static final String OPERATION_DEFINITION = "query GetFacebookItemsForAppId($app_id: String!) {\n" +
      "  getFacebookItemsForAppId(app_id: $app_id) {\n" +
      "    __typename\n" +
      "    app_id\n" +
      "    pub_date\n" +
      "    caption\n" +
      "    source\n" +
      "    link\n" +
      "    image_url\n" +
      "    like_count\n" +
      "    comment_count\n" +
      "  }\n" +
      "}";

  /**
   * Same string under a second name; queryDocument() returns this one.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance that name() returns for every query object, whatever its variables.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetFacebookItemsForAppId";
    }
  };

  private final GetFacebookItemsForAppIdQuery.Variables variables;

  /**
   * A null app_id is rejected here, before Variables is built, because the Variables constructor
   * does no null check of its own.
   */
  public GetFacebookItemsForAppIdQuery(@Nonnull String app_id) {
    Utils.checkNotNull(app_id, "app_id == null");
    variables = new GetFacebookItemsForAppIdQuery.Variables(app_id);
  }

  @Override
  public String operationId() {
    // The same fixed identifier is returned for every instance, whatever app_id holds.
    return "c5d8cab41de13d6fbc3900bc0553b0f8f4b764812bdc902680a6f3f9da9b45a2";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetFacebookItemsForAppIdQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetFacebookItemsForAppIdQuery.Data> responseFieldMapper() {
    // A new mapper is made on each call; it carries only a nested item mapper and no state from
    // earlier responses.
    return new GetFacebookItemsForAppIdQuery.Data.Mapper();
  }

  @Override
  public GetFacebookItemsForAppIdQuery.Data wrapData(GetFacebookItemsForAppIdQuery.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The setter stores app_id without any check; a null, or a value never set, is caught only when
   * build() calls checkNotNull.
   */
  public static final class Builder {
    @Nonnull
    private String app_id;

    Builder() {
    }

    public Builder app_id(@Nonnull String app_id) {
      this.app_id = app_id;
      return this;
    }

    public GetFacebookItemsForAppIdQuery build() {
      Utils.checkNotNull(app_id, "app_id == null");
      return new GetFacebookItemsForAppIdQuery(app_id);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * A single entry for the top-level list; its argument map tells the reader and writer to fill
     * the app_id argument from the variable named app_id, and the true flag marks the list as
     * nullable, so a response may carry no list at all.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forList("getFacebookItemsForAppId", "getFacebookItemsForAppId", new UnmodifiableMapBuilder<String, Object>(1)
          .put("app_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "app_id")
        .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final List<GetFacebookItemsForAppId> getFacebookItemsForAppId;

    private volatile String $toString;

    /**
     * The hash is cached here after the first hashCode() call; fields are volatile, so two threads
     * may both compute it, but they store the same value.
     */
    private volatile int $hashCode;

    /**
     * A separate flag is needed because a computed hash can legitimately be 0, which the cached
     * int alone could not tell apart from not yet computed.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable List<GetFacebookItemsForAppId> getFacebookItemsForAppId) {
      this.getFacebookItemsForAppId = getFacebookItemsForAppId;
    }

    @Nullable
    public List<GetFacebookItemsForAppId> getFacebookItemsForAppId() {
      return this.getFacebookItemsForAppId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Each element is written by its own marshaller; the list reference is passed through as
          // is, including when it is null.
          writer.writeList($responseFields[0], getFacebookItemsForAppId, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((GetFacebookItemsForAppId) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused afterwards, so later changes to the contents of the
      // list would not appear in the cached string.
      if ($toString == null) {
        $toString = "Data{"
          + "getFacebookItemsForAppId=" + getFacebookItemsForAppId
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetFacebookItemsForAppIdQuery.Data) {
        GetFacebookItemsForAppIdQuery.Data that = (GetFacebookItemsForAppIdQuery.Data) o;
        // Two null lists count as equal; otherwise equality is element-wise, by List.equals.
        return ((this.getFacebookItemsForAppId == null) ? (that.getFacebookItemsForAppId == null) : this.getFacebookItemsForAppId.equals(that.getFacebookItemsForAppId));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // With h starting at 1 and multiplied by 1000003, a null list contributes 0, so Data(null)
        // always hashes to 1000003.
        h ^= (getFacebookItemsForAppId == null) ? 0 : getFacebookItemsForAppId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetFacebookItemsForAppIdQuery.Data> {
      /**
       * One item mapper is created per Data.Mapper and reused for every element of the list.
       */
      final GetFacebookItemsForAppId.Mapper getFacebookItemsForAppIdFieldMapper = new GetFacebookItemsForAppId.Mapper();

      @Override
      public GetFacebookItemsForAppIdQuery.Data map(ResponseReader reader) {
        // For each element, the list reader hands the item mapper a reader positioned on that
        // element's object.
        final List<GetFacebookItemsForAppId> getFacebookItemsForAppId = reader.readList($responseFields[0], new ResponseReader.ListReader<GetFacebookItemsForAppId>() {
          @Override
          public GetFacebookItemsForAppId read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<GetFacebookItemsForAppId>() {
              @Override
              public GetFacebookItemsForAppId read(ResponseReader reader) {
                return getFacebookItemsForAppIdFieldMapper.map(reader);
              }
            });
          }
        });
        return new GetFacebookItemsForAppIdQuery.Data(getFacebookItemsForAppId);
      }
    }
  }

  public static class GetFacebookItemsForAppId {
    /**
     * The mapper and the marshaller address these entries by index, 0 through 8, so their order
     * must not change; the boolean is nullability, false for __typename, app_id and pub_date and
     * true for the other six.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("app_id", "app_id", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("pub_date", "pub_date", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("caption", "caption", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("source", "source", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("link", "link", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("image_url", "image_url", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("like_count", "like_count", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("comment_count", "comment_count", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nonnull
    final String app_id;

    /**
     * Held as a primitive int, matching its non-null entry above, so equals compares it with ==
     * and hashCode XORs the raw value.
     */
    final int pub_date;

    @Nullable
    final String caption;

    @Nullable
    final String source;

    @Nullable
    final String link;

    @Nullable
    final String image_url;

    @Nullable
    final Integer like_count;

    @Nullable
    final Integer comment_count;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public GetFacebookItemsForAppId(@Nonnull String __typename, @Nonnull String app_id,
        int pub_date, @Nullable String caption, @Nullable String source, @Nullable String link,
        @Nullable String image_url, @Nullable Integer like_count,
        @Nullable Integer comment_count) {
      // Only __typename and app_id are checked for null; the optional fields are stored exactly as
      // given, null included.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.app_id = Utils.checkNotNull(app_id, "app_id == null");
      this.pub_date = pub_date;
      this.caption = caption;
      this.source = source;
      this.link = link;
      this.image_url = image_url;
      this.like_count = like_count;
      this.comment_count = comment_count;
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
    public String caption() {
      return this.caption;
    }

    @Nullable
    public String source() {
      return this.source;
    }

    @Nullable
    public String link() {
      return this.link;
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
    public Integer comment_count() {
      return this.comment_count;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes fields in the same index order as $responseFields, one writer call per entry,
          // the reverse of Mapper.map.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], app_id);
          writer.writeInt($responseFields[2], pub_date);
          writer.writeString($responseFields[3], caption);
          writer.writeString($responseFields[4], source);
          writer.writeString($responseFields[5], link);
          writer.writeString($responseFields[6], image_url);
          writer.writeInt($responseFields[7], like_count);
          writer.writeInt($responseFields[8], comment_count);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GetFacebookItemsForAppId{"
          + "__typename=" + __typename + ", "
          + "app_id=" + app_id + ", "
          + "pub_date=" + pub_date + ", "
          + "caption=" + caption + ", "
          + "source=" + source + ", "
          + "link=" + link + ", "
          + "image_url=" + image_url + ", "
          + "like_count=" + like_count + ", "
          + "comment_count=" + comment_count
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetFacebookItemsForAppId) {
        GetFacebookItemsForAppId that = (GetFacebookItemsForAppId) o;
        // __typename and app_id are compared with equals directly because the constructor
        // guarantees they are non-null; for each optional field, two nulls count as equal.
        return this.__typename.equals(that.__typename)
         && this.app_id.equals(that.app_id)
         && this.pub_date == that.pub_date
         && ((this.caption == null) ? (that.caption == null) : this.caption.equals(that.caption))
         && ((this.source == null) ? (that.source == null) : this.source.equals(that.source))
         && ((this.link == null) ? (that.link == null) : this.link.equals(that.link))
         && ((this.image_url == null) ? (that.image_url == null) : this.image_url.equals(that.image_url))
         && ((this.like_count == null) ? (that.like_count == null) : this.like_count.equals(that.like_count))
         && ((this.comment_count == null) ? (that.comment_count == null) : this.comment_count.equals(that.comment_count));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // For each field in declaration order, h is multiplied by 1000003 and then XORed with that
        // field's hash, wrapping on int overflow; null fields contribute 0, and pub_date
        // contributes its own int value.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= app_id.hashCode();
        h *= 1000003;
        h ^= pub_date;
        h *= 1000003;
        h ^= (caption == null) ? 0 : caption.hashCode();
        h *= 1000003;
        h ^= (source == null) ? 0 : source.hashCode();
        h *= 1000003;
        h ^= (link == null) ? 0 : link.hashCode();
        h *= 1000003;
        h ^= (image_url == null) ? 0 : image_url.hashCode();
        h *= 1000003;
        h ^= (like_count == null) ? 0 : like_count.hashCode();
        h *= 1000003;
        h ^= (comment_count == null) ? 0 : comment_count.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetFacebookItemsForAppId> {
      @Override
      public GetFacebookItemsForAppId map(ResponseReader reader) {
        // Each value is read by the field definition at the matching index, so a reordering of
        // $responseFields changes which JSON key feeds which parameter.
        final String __typename = reader.readString($responseFields[0]);
        final String app_id = reader.readString($responseFields[1]);
        final int pub_date = reader.readInt($responseFields[2]);
        final String caption = reader.readString($responseFields[3]);
        final String source = reader.readString($responseFields[4]);
        final String link = reader.readString($responseFields[5]);
        final String image_url = reader.readString($responseFields[6]);
        final Integer like_count = reader.readInt($responseFields[7]);
        final Integer comment_count = reader.readInt($responseFields[8]);
        // A null __typename or app_id coming from the response makes the constructor's
        // checkNotNull throw, so a model with those fields missing is never built.
        return new GetFacebookItemsForAppId(__typename, app_id, pub_date, caption, source, link, image_url, like_count, comment_count);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    @Nonnull
    private final String app_id;

    /**
     * Holds the single app_id entry under the GraphQL variable name; it is transient, so Java
     * serialization skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * No null check here; callers in this class check app_id before calling.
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
      // Returns a read-only view, so callers cannot add or change variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written under the key "app_id", the same name the query text declares as $app_id.
          writer.writeString("app_id", app_id);
        }
      };
    }
  }
}
