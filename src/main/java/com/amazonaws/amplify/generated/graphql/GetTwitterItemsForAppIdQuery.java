/*
 * Defines a GraphQL query that fetches a list of items for one app_id and converts between the
 * server's response and immutable Java objects. A caller creates the query through the constructor
 * or the Builder, which stores app_id in Variables. The request side reads queryDocument(), name()
 * and the Variables' valueMap or marshaller. On the response side, Data.Mapper reads the list
 * field and hands each element to GetTwitterItemsForAppId.Mapper, while the marshaller() methods
 * write the same fields back out. Data and item objects cache their toString and hashCode after
 * first use.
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

/**
 * The query is bound to one app_id value at construction and never changes it, so each distinct
 * app_id needs its own instance. Data serves as both the raw and the wrapped result type, which is
 * why wrapData simply returns its argument.
 */
public final class GetTwitterItemsForAppIdQuery implements Query<GetTwitterItemsForAppIdQuery.Data, GetTwitterItemsForAppIdQuery.Data, GetTwitterItemsForAppIdQuery.Variables> {
  /**
   * Holds the same text as QUERY_DOCUMENT; only QUERY_DOCUMENT is returned by queryDocument() in
   * this class.
   */
  public static final String OPERATION_DEFINITION = "query GetTwitterItemsForAppId($app_id: String!) {\n"
      + "  getTwitterItemsForAppId(app_id: $app_id) {\n"
      + "    __typename\n"
      + "    app_id\n"
      + "    created_at\n"
      + "    favorite_count\n"
      + "    retweet_count\n"
      + "    image_url\n"
      + "    avatar\n"
      + "    user\n"
      + "    link\n"
      + "    text\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = "query GetTwitterItemsForAppId($app_id: String!) {\n"
      + "  getTwitterItemsForAppId(app_id: $app_id) {\n"
      + "    __typename\n"
      + "    app_id\n"
      + "    created_at\n"
      + "    favorite_count\n"
      + "    retweet_count\n"
      + "    image_url\n"
      + "    avatar\n"
      + "    user\n"
      + "    link\n"
      + "    text\n"
      + "  }\n"
      + "}";

  /**
   * A single shared instance, so every query object reports the same name regardless of its
   * variables.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetTwitterItemsForAppId";
    }
  };

  private final GetTwitterItemsForAppIdQuery.Variables variables;

  /**
   * Rejects a null app_id before Variables is built, so Variables created through this path never
   * hold null.
   */
  public GetTwitterItemsForAppIdQuery(@Nonnull String app_id) {
    Utils.checkNotNull(app_id, "app_id == null");
    variables = new GetTwitterItemsForAppIdQuery.Variables(app_id);
  }

  @Override
  public String operationId() {
    // Returns a fixed string that is identical for every instance, whatever app_id was supplied.
    return "71cea90d0dfa01552a7501faa306471fd1754116ae65bc0015fc4f7ccf7de89b";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetTwitterItemsForAppIdQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetTwitterItemsForAppIdQuery.Data> responseFieldMapper() {
    // Creates a fresh mapper on each call; each Data.Mapper in turn creates its own item mapper,
    // which it reuses for every list element.
    return new GetTwitterItemsForAppIdQuery.Data.Mapper();
  }

  @Override
  public GetTwitterItemsForAppIdQuery.Data wrapData(GetTwitterItemsForAppIdQuery.Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Carries the single app_id argument in two forms: a map for generic access and a marshaller
   * that writes it as a typed string field.
   */
  public static final class Variables extends Operation.Variables {
    @Nonnull
    private final String app_id;

    /**
     * Kept in a LinkedHashMap so entries iterate in insertion order; transient keeps this derived
     * copy out of Java serialization, since app_id already holds the value.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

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
      // Returns a read-only view, so callers cannot add or replace variables through it, but it
      // reflects the backing map.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the value when serialization happens, not when the marshaller is created.
          writer.writeString("app_id", app_id);
        }
      };
    }
  }

  /**
   * Starts with app_id null despite the annotation; build() is where the missing value is caught,
   * with the same null check the constructor performs.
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

    public GetTwitterItemsForAppIdQuery build() {
      Utils.checkNotNull(app_id, "app_id == null");
      return new GetTwitterItemsForAppIdQuery(app_id);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The single entry is used by index 0 in both marshaller() and Mapper.map(), so the two stay
     * in step only while this array keeps that order. The argument map marks app_id as a reference
     * to the operation variable named app_id rather than a literal value, and the true flag marks
     * the list field as optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("getTwitterItemsForAppId", "getTwitterItemsForAppId", new UnmodifiableMapBuilder<String, Object>(1)
        .put("app_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "app_id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the response carries no list for this field; callers must check before iterating.
     */
    @Nullable
    final List<GetTwitterItemsForAppId> getTwitterItemsForAppId;

    /**
     * These three fields memoize toString and hashCode. They are volatile so another thread sees a
     * finished value; two threads racing on the first call may both compute it, which is harmless
     * because the inputs are final.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable List<GetTwitterItemsForAppId> getTwitterItemsForAppId) {
      this.getTwitterItemsForAppId = getTwitterItemsForAppId;
    }

    @Nullable
    public List<GetTwitterItemsForAppId> getTwitterItemsForAppId() {
      return this.getTwitterItemsForAppId;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Each list element is cast to GetTwitterItemsForAppId and written as a nested object
          // through its own marshaller.
          writer.writeList($responseFields[0], getTwitterItemsForAppId, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((GetTwitterItemsForAppId) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Built once on first call and reused, so the text shows the list's contents as they were at
      // that moment.
      if ($toString == null) {
        $toString = "Data{"
          + "getTwitterItemsForAppId=" + getTwitterItemsForAppId
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetTwitterItemsForAppIdQuery.Data) {
        GetTwitterItemsForAppIdQuery.Data that = (GetTwitterItemsForAppIdQuery.Data) o;
        // Two Data objects are equal when both lists are null or the lists are equal element by
        // element.
        return ((this.getTwitterItemsForAppId == null) ? (that.getTwitterItemsForAppId == null) : this.getTwitterItemsForAppId.equals(that.getTwitterItemsForAppId));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once and then cached. For a null list: h = 1 * 1000003 = 1000003, then XOR 0
      // leaves 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (getTwitterItemsForAppId == null) ? 0 : getTwitterItemsForAppId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetTwitterItemsForAppIdQuery.Data> {
      final GetTwitterItemsForAppId.Mapper getTwitterItemsForAppIdFieldMapper = new GetTwitterItemsForAppId.Mapper();

      @Override
      public GetTwitterItemsForAppIdQuery.Data map(ResponseReader reader) {
        // Reads the optional list field; each element is read as a nested object and converted by
        // the shared item mapper.
        final List<GetTwitterItemsForAppId> getTwitterItemsForAppId = reader.readList($responseFields[0], new ResponseReader.ListReader<GetTwitterItemsForAppId>() {
          @Override
          public GetTwitterItemsForAppId read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GetTwitterItemsForAppId>() {
              @Override
              public GetTwitterItemsForAppId read(ResponseReader reader) {
                return getTwitterItemsForAppIdFieldMapper.map(reader);
              }
            });
          }
        });
        return new GetTwitterItemsForAppIdQuery.Data(getTwitterItemsForAppId);
      }
    }
  }

  public static class GetTwitterItemsForAppId {
    /**
     * Index order here is relied on by marshaller() (indexes 0 to 9) and Mapper.map(). The false
     * flag on __typename, app_id and created_at marks them as required, matching the non-null
     * fields and the primitive int. The remaining seven are optional and map to nullable fields.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("app_id", "app_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("created_at", "created_at", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("favorite_count", "favorite_count", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("retweet_count", "retweet_count", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("image_url", "image_url", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("avatar", "avatar", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("user", "user", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("link", "link", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("text", "text", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nonnull
    final String app_id;

    /**
     * A primitive int, so it always has a value and is compared with == in equals.
     */
    final int created_at;

    @Nullable
    final Integer favorite_count;

    @Nullable
    final Integer retweet_count;

    @Nullable
    final String image_url;

    @Nullable
    final String avatar;

    @Nullable
    final String user;

    @Nullable
    final String link;

    @Nullable
    final String text;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public GetTwitterItemsForAppId(@Nonnull String __typename, @Nonnull String app_id,
        int created_at, @Nullable Integer favorite_count, @Nullable Integer retweet_count,
        @Nullable String image_url, @Nullable String avatar, @Nullable String user, @Nullable
        String link, @Nullable String text) {
      // checkNotNull returns its argument, which lets the check and the assignment happen in one
      // step; the other eight fields accept whatever is passed, including null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.app_id = Utils.checkNotNull(app_id, "app_id == null");
      this.created_at = created_at;
      this.favorite_count = favorite_count;
      this.retweet_count = retweet_count;
      this.image_url = image_url;
      this.avatar = avatar;
      this.user = user;
      this.link = link;
      this.text = text;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String app_id() {
      return this.app_id;
    }

    public int created_at() {
      return this.created_at;
    }

    @Nullable
    public Integer favorite_count() {
      return this.favorite_count;
    }

    @Nullable
    public Integer retweet_count() {
      return this.retweet_count;
    }

    @Nullable
    public String image_url() {
      return this.image_url;
    }

    @Nullable
    public String avatar() {
      return this.avatar;
    }

    @Nullable
    public String user() {
      return this.user;
    }

    @Nullable
    public String link() {
      return this.link;
    }

    @Nullable
    public String text() {
      return this.text;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Each field is written with the ResponseField at the same index the Mapper reads it
          // from, so the output can be mapped back into an equal object.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], app_id);
          writer.writeInt($responseFields[2], created_at);
          writer.writeInt($responseFields[3], favorite_count);
          writer.writeInt($responseFields[4], retweet_count);
          writer.writeString($responseFields[5], image_url);
          writer.writeString($responseFields[6], avatar);
          writer.writeString($responseFields[7], user);
          writer.writeString($responseFields[8], link);
          writer.writeString($responseFields[9], text);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GetTwitterItemsForAppId{"
          + "__typename=" + __typename + ", "
          + "app_id=" + app_id + ", "
          + "created_at=" + created_at + ", "
          + "favorite_count=" + favorite_count + ", "
          + "retweet_count=" + retweet_count + ", "
          + "image_url=" + image_url + ", "
          + "avatar=" + avatar + ", "
          + "user=" + user + ", "
          + "link=" + link + ", "
          + "text=" + text
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetTwitterItemsForAppId) {
        GetTwitterItemsForAppId that = (GetTwitterItemsForAppId) o;
        // Required fields are compared directly because the constructor guarantees they are
        // non-null; optional fields treat two nulls as equal.
        return this.__typename.equals(that.__typename)
         && this.app_id.equals(that.app_id)
         && this.created_at == that.created_at
         && ((this.favorite_count == null) ? (that.favorite_count == null) : this.favorite_count.equals(that.favorite_count))
         && ((this.retweet_count == null) ? (that.retweet_count == null) : this.retweet_count.equals(that.retweet_count))
         && ((this.image_url == null) ? (that.image_url == null) : this.image_url.equals(that.image_url))
         && ((this.avatar == null) ? (that.avatar == null) : this.avatar.equals(that.avatar))
         && ((this.user == null) ? (that.user == null) : this.user.equals(that.user))
         && ((this.link == null) ? (that.link == null) : this.link.equals(that.link))
         && ((this.text == null) ? (that.text == null) : this.text.equals(that.text));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds each field in the order the fields are declared, by multiplying by 1000003 and then
      // XORing the field's hash. A null field contributes 0, and created_at contributes its own
      // int value.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= app_id.hashCode();
        h *= 1000003;
        h ^= created_at;
        h *= 1000003;
        h ^= (favorite_count == null) ? 0 : favorite_count.hashCode();
        h *= 1000003;
        h ^= (retweet_count == null) ? 0 : retweet_count.hashCode();
        h *= 1000003;
        h ^= (image_url == null) ? 0 : image_url.hashCode();
        h *= 1000003;
        h ^= (avatar == null) ? 0 : avatar.hashCode();
        h *= 1000003;
        h ^= (user == null) ? 0 : user.hashCode();
        h *= 1000003;
        h ^= (link == null) ? 0 : link.hashCode();
        h *= 1000003;
        h ^= (text == null) ? 0 : text.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless, so one instance can map any number of list elements.
     */
    public static final class Mapper implements ResponseFieldMapper<GetTwitterItemsForAppId> {
      @Override
      public GetTwitterItemsForAppId map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String app_id = reader.readString($responseFields[1]);
        // readInt returns an Integer, which is unboxed into int here; a null value for this
        // required field would raise a NullPointerException at this line.
        final int created_at = reader.readInt($responseFields[2]);
        final Integer favorite_count = reader.readInt($responseFields[3]);
        final Integer retweet_count = reader.readInt($responseFields[4]);
        final String image_url = reader.readString($responseFields[5]);
        final String avatar = reader.readString($responseFields[6]);
        final String user = reader.readString($responseFields[7]);
        final String link = reader.readString($responseFields[8]);
        final String text = reader.readString($responseFields[9]);
        // A null __typename or app_id read from the response makes the constructor throw rather
        // than produce an item.
        return new GetTwitterItemsForAppId(__typename, app_id, created_at, favorite_count, retweet_count, image_url, avatar, user, link, text);
      }
    }
  }
}
