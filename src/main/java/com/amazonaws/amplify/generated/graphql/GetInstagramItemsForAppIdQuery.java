/*
 * Builds a GraphQL query that takes one required app_id string and fetches a list of items, then
 * turns the response into immutable Java objects. The query object holds a Variables instance,
 * which exposes app_id both as a map and through an InputFieldMarshaller. Callers of the Query
 * interface get the document, the variables and a response mapper from it. Data.Mapper reads the
 * top-level list and hands each element to the item Mapper, which reads nine fields by their index
 * in $responseFields; the marshallers write them back in that same order. Both value classes
 * compute toString and hashCode lazily on first use and cache them.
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

public final class GetInstagramItemsForAppIdQuery implements Query<GetInstagramItemsForAppIdQuery.Data, GetInstagramItemsForAppIdQuery.Data, GetInstagramItemsForAppIdQuery.Variables> {
  /**
   * The document declares $app_id as String! and selects the same nine fields that the item class
   * lists in $responseFields. A field added here is not read unless it is also added to that array
   * and to the item Mapper.
   */
  public static final String OPERATION_DEFINITION = "query GetInstagramItemsForAppId($app_id: String!) {\n" +
      "  getInstagramItemsForAppId(app_id: $app_id) {\n" +
      "    __typename\n" +
      "    pub_date\n" +
      "    app_id\n" +
      "    source\n" +
      "    caption\n" +
      "    likes_count\n" +
      "    comments_count\n" +
      "    image_url\n" +
      "    link\n" +
      "  }\n" +
      "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance, returned by name() for every query object whatever its app_id.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetInstagramItemsForAppId";
    }
  };

  private final GetInstagramItemsForAppIdQuery.Variables variables;

  /**
   * Null is rejected before any Variables is built, so every query object holds a non-null app_id.
   */
  public GetInstagramItemsForAppIdQuery(@Nonnull String app_id) {
    Utils.checkNotNull(app_id, "app_id == null");
    variables = new GetInstagramItemsForAppIdQuery.Variables(app_id);
  }

  @Override
  public String operationId() {
    // Returns a fixed identifier string that does not depend on app_id, so every instance reports
    // the same value.
    return "55c1f0995eb8e96fda7254c70ffa67bbf73ae454bb3c2eb868a6c31929f46612";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetInstagramItemsForAppIdQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetInstagramItemsForAppIdQuery.Data> responseFieldMapper() {
    // A new Data.Mapper is made on each call, and each one owns its own item mapper.
    return new GetInstagramItemsForAppIdQuery.Data.Mapper();
  }

  @Override
  public GetInstagramItemsForAppIdQuery.Data wrapData(GetInstagramItemsForAppIdQuery.Data data) {
    // Data serves as both the raw and the wrapped result type, so it is returned unchanged.
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Starts as null. The constructor is package-private, so code outside the package has to go
     * through builder().
     */
    private @Nonnull String app_id;

    Builder() {
    }

    public Builder app_id(@Nonnull String app_id) {
      // No check is made here. The null check waits until build(), so calling build() without ever
      // setting app_id fails there.
      this.app_id = app_id;
      return this;
    }

    public GetInstagramItemsForAppIdQuery build() {
      Utils.checkNotNull(app_id, "app_id == null");
      return new GetInstagramItemsForAppIdQuery(app_id);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @Nonnull String app_id;

    /**
     * Holds only the "app_id" entry, which the constructor fills. The transient modifier leaves it
     * out of Java serialization.
     */
    private transient final Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull String app_id) {
      this.app_id = app_id;
      this.valueMap.put("app_id", app_id);
    }

    public @Nonnull String app_id() {
      return app_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // The map is wrapped in an unmodifiable view on each call, so callers cannot add or remove
      // entries while Variables keeps the map itself.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the value under the name that the document declares as $app_id.
          writer.writeString("app_id", app_id);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    static final ResponseField[] $responseFields = {
      ResponseField.forList("getInstagramItemsForAppId", "getInstagramItemsForAppId", new UnmodifiableMapBuilder<String, Object>(1)
        .put("app_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "app_id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the response carried no list.
     */
    final @Nullable List<GetInstagramItemsForAppId> getInstagramItemsForAppId;

    /**
     * These three fields are caches filled on first use. They are volatile so that other threads
     * see the written values; two threads racing only compute the value twice.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable List<GetInstagramItemsForAppId> getInstagramItemsForAppId) {
      this.getInstagramItemsForAppId = getInstagramItemsForAppId;
    }

    public @Nullable List<GetInstagramItemsForAppId> getInstagramItemsForAppId() {
      return this.getInstagramItemsForAppId;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // writeList visits each element, and the ListWriter writes every item as a nested object
          // through that item's own marshaller.
          writer.writeList($responseFields[0], getInstagramItemsForAppId, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((GetInstagramItemsForAppId) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getInstagramItemsForAppId=" + getInstagramItemsForAppId
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetInstagramItemsForAppIdQuery.Data) {
        GetInstagramItemsForAppIdQuery.Data that = (GetInstagramItemsForAppIdQuery.Data) o;
        // Only the list is compared, element by element through List.equals. Two Data objects
        // whose lists are both null are equal.
        return ((this.getInstagramItemsForAppId == null) ? (that.getInstagramItemsForAppId == null) : this.getInstagramItemsForAppId.equals(that.getInstagramItemsForAppId));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With a null list, h = 1 × 1000003 = 1000003, and XOR with 0 leaves 1000003. $hashCode is
      // written before the volatile flag is set, so a thread that sees the flag as true also sees
      // the stored hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (getInstagramItemsForAppId == null) ? 0 : getInstagramItemsForAppId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * This single item mapper is reused for every element while map runs.
       */
      final GetInstagramItemsForAppId.Mapper getInstagramItemsForAppIdFieldMapper = new GetInstagramItemsForAppId.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readList calls the ListReader once per element of the list. Each element is read as a
        // nested object and passed to the shared item mapper.
        final List<GetInstagramItemsForAppId> getInstagramItemsForAppId = reader.readList($responseFields[0], new ResponseReader.ListReader<GetInstagramItemsForAppId>() {
          @Override
          public GetInstagramItemsForAppId read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<GetInstagramItemsForAppId>() {
              @Override
              public GetInstagramItemsForAppId read(ResponseReader reader) {
                return getInstagramItemsForAppIdFieldMapper.map(reader);
              }
            });
          }
        });
        return new Data(getInstagramItemsForAppId);
      }
    }
  }

  public static class GetInstagramItemsForAppId {
    /**
     * The fields are addressed by index 0 to 8 in marshal and in Mapper, so reordering this array
     * would shift every read and write. The boolean flag is nullability: false for __typename,
     * pub_date and app_id, and true for the other six.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("pub_date", "pub_date", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("app_id", "app_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("source", "source", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("caption", "caption", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("likes_count", "likes_count", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("comments_count", "comments_count", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("image_url", "image_url", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("link", "link", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * Stored as a primitive int, so it can never be null, unlike the two counts, which use
     * Integer.
     */
    final int pub_date;

    final @Nonnull String app_id;

    final @Nullable String source;

    final @Nullable String caption;

    final @Nullable Integer likes_count;

    final @Nullable Integer comments_count;

    final @Nullable String image_url;

    final @Nullable String link;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public GetInstagramItemsForAppId(@Nonnull String __typename, int pub_date, @Nonnull String app_id,
        @Nullable String source, @Nullable String caption, @Nullable Integer likes_count,
        @Nullable Integer comments_count, @Nullable String image_url, @Nullable String link) {
      // Only __typename and app_id are checked for null. The six optional fields are stored
      // exactly as given, including null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.pub_date = pub_date;
      this.app_id = Utils.checkNotNull(app_id, "app_id == null");
      this.source = source;
      this.caption = caption;
      this.likes_count = likes_count;
      this.comments_count = comments_count;
      this.image_url = image_url;
      this.link = link;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public int pub_date() {
      return this.pub_date;
    }

    public @Nonnull String app_id() {
      return this.app_id;
    }

    public @Nullable String source() {
      return this.source;
    }

    public @Nullable String caption() {
      return this.caption;
    }

    public @Nullable Integer likes_count() {
      return this.likes_count;
    }

    public @Nullable Integer comments_count() {
      return this.comments_count;
    }

    public @Nullable String image_url() {
      return this.image_url;
    }

    public @Nullable String link() {
      return this.link;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The write order follows the $responseFields indexes one to one.
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], pub_date);
          writer.writeString($responseFields[2], app_id);
          writer.writeString($responseFields[3], source);
          writer.writeString($responseFields[4], caption);
          // The two counts are passed as nullable Integer values, so a null count is handed to the
          // writer as null.
          writer.writeInt($responseFields[5], likes_count);
          writer.writeInt($responseFields[6], comments_count);
          writer.writeString($responseFields[7], image_url);
          writer.writeString($responseFields[8], link);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Built once on first call from all nine fields; a null field is shown as the text "null".
        $toString = "GetInstagramItemsForAppId{"
          + "__typename=" + __typename + ", "
          + "pub_date=" + pub_date + ", "
          + "app_id=" + app_id + ", "
          + "source=" + source + ", "
          + "caption=" + caption + ", "
          + "likes_count=" + likes_count + ", "
          + "comments_count=" + comments_count + ", "
          + "image_url=" + image_url + ", "
          + "link=" + link
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetInstagramItemsForAppId) {
        GetInstagramItemsForAppId that = (GetInstagramItemsForAppId) o;
        // __typename and app_id are compared with equals directly, because the constructor
        // guarantees they are non-null. The optional fields use a null-safe comparison in which
        // null equals only null.
        return this.__typename.equals(that.__typename)
         && this.pub_date == that.pub_date
         && this.app_id.equals(that.app_id)
         && ((this.source == null) ? (that.source == null) : this.source.equals(that.source))
         && ((this.caption == null) ? (that.caption == null) : this.caption.equals(that.caption))
         && ((this.likes_count == null) ? (that.likes_count == null) : this.likes_count.equals(that.likes_count))
         && ((this.comments_count == null) ? (that.comments_count == null) : this.comments_count.equals(that.comments_count))
         && ((this.image_url == null) ? (that.image_url == null) : this.image_url.equals(that.image_url))
         && ((this.link == null) ? (that.link == null) : this.link.equals(that.link));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The same multiply-then-XOR step runs for each of the nine fields in declaration order.
      // pub_date is XORed in as its raw int value, and a null field adds 0. Swapping the values of
      // two fields therefore usually changes the hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= pub_date;
        h *= 1000003;
        h ^= app_id.hashCode();
        h *= 1000003;
        h ^= (source == null) ? 0 : source.hashCode();
        h *= 1000003;
        h ^= (caption == null) ? 0 : caption.hashCode();
        h *= 1000003;
        h ^= (likes_count == null) ? 0 : likes_count.hashCode();
        h *= 1000003;
        h ^= (comments_count == null) ? 0 : comments_count.hashCode();
        h *= 1000003;
        h ^= (image_url == null) ? 0 : image_url.hashCode();
        h *= 1000003;
        h ^= (link == null) ? 0 : link.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetInstagramItemsForAppId> {
      @Override
      public GetInstagramItemsForAppId map(ResponseReader reader) {
        // Each read uses the field at the matching index of $responseFields, in the same order the
        // marshaller writes them.
        final String __typename = reader.readString($responseFields[0]);
        final int pub_date = reader.readInt($responseFields[1]);
        final String app_id = reader.readString($responseFields[2]);
        final String source = reader.readString($responseFields[3]);
        final String caption = reader.readString($responseFields[4]);
        final Integer likes_count = reader.readInt($responseFields[5]);
        final Integer comments_count = reader.readInt($responseFields[6]);
        final String image_url = reader.readString($responseFields[7]);
        final String link = reader.readString($responseFields[8]);
        // The constructor checks __typename and app_id again, so a response that lacks either one
        // fails here instead of producing an item that holds null.
        return new GetInstagramItemsForAppId(__typename, pub_date, app_id, source, caption, likes_count, comments_count, image_url, link);
      }
    }
  }
}
