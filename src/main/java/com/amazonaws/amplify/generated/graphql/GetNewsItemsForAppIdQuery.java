/*
 * Builds one GraphQL query that takes a required app_id and reads back a list of news items as
 * immutable value objects. The query object holds the query text, the operation id and a Variables
 * holder. responseFieldMapper supplies a Data.Mapper, which reads the top-level list and hands
 * each element to the nested item Mapper. Both levels index a static $responseFields array, and
 * their readers and marshallers walk it in the same order, so the array, the query text and the
 * mappers must stay in step. Data and items cache toString and hashCode after the first call.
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

public final class GetNewsItemsForAppIdQuery implements Query<GetNewsItemsForAppIdQuery.Data, GetNewsItemsForAppIdQuery.Data, GetNewsItemsForAppIdQuery.Variables> {
  /**
   * The selection set lists the fields the item mapper reads. Adding or removing a field here
   * needs the same change in $responseFields, in the mapper and in the operation id.
   */
  public static final String OPERATION_DEFINITION = "query GetNewsItemsForAppId($app_id: String!) {\n" +
      "  getNewsItemsForAppId(app_id: $app_id) {\n" +
      "    __typename\n" +
      "    pub_date\n" +
      "    app_id\n" +
      "    source\n" +
      "    title\n" +
      "    description\n" +
      "    link\n" +
      "    image_url\n" +
      "  }\n" +
      "}";

  /**
   * The query text has no fragments, so the document sent is the operation definition itself.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared anonymous instance; its name matches the operation name in the query text.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetNewsItemsForAppId";
    }
  };

  private final GetNewsItemsForAppIdQuery.Variables variables;

  /**
   * A null app_id is rejected here because the query declares $app_id as String! and Variables
   * stores the value as given.
   */
  public GetNewsItemsForAppIdQuery(@Nonnull String app_id) {
    Utils.checkNotNull(app_id, "app_id == null");
    variables = new GetNewsItemsForAppIdQuery.Variables(app_id);
  }

  @Override
  public String operationId() {
    // SHA-256 hex of OPERATION_DEFINITION; it has to change whenever the query text changes.
    return "b4294c1055bf53551eb9edeefd28b3dd3e6ca0da2dd1ebebed3bc37560dc5451";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetNewsItemsForAppIdQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetNewsItemsForAppIdQuery.Data> responseFieldMapper() {
    // A new Mapper on each call; it holds only a stateless item mapper, so nothing carries over
    // between responses.
    return new GetNewsItemsForAppIdQuery.Data.Mapper();
  }

  @Override
  public GetNewsItemsForAppIdQuery.Data wrapData(GetNewsItemsForAppIdQuery.Data data) {
    // Data is both the raw and the wrapped result type, so it is returned unchanged.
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
   * Collects the single variable. build() fails with the same message as the constructor when
   * app_id was never set or was set to null.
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

    public GetNewsItemsForAppIdQuery build() {
      Utils.checkNotNull(app_id, "app_id == null");
      return new GetNewsItemsForAppIdQuery(app_id);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The only top-level field. It is a nullable list (the true flag), and its app_id argument is
     * not a literal but a reference to the variable named app_id, which is resolved from the
     * operation's variables.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forList("getNewsItemsForAppId", "getNewsItemsForAppId", new UnmodifiableMapBuilder<String, Object>(1)
          .put("app_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "app_id")
        .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final List<GetNewsItemsForAppId> getNewsItemsForAppId;

    /**
     * The cached values come from final fields. volatile makes a value written by one thread
     * visible to others, and a race at worst computes the same value twice.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable List<GetNewsItemsForAppId> getNewsItemsForAppId) {
      this.getNewsItemsForAppId = getNewsItemsForAppId;
    }

    @Nullable
    public List<GetNewsItemsForAppId> getNewsItemsForAppId() {
      return this.getNewsItemsForAppId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes use the same field definition as the reads, so a round trip through the
          // marshaller and the mapper keeps the shape.
          writer.writeList($responseFields[0], getNewsItemsForAppId, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              // The cast holds because the list contains only GetNewsItemsForAppId items; each
              // item writes its own eight fields.
              listItemWriter.writeObject(((GetNewsItemsForAppId) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Built on first use. Concurrent first calls may both build it, which does no harm because
      // the text is the same.
      if ($toString == null) {
        $toString = "Data{"
          + "getNewsItemsForAppId=" + getNewsItemsForAppId
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetNewsItemsForAppIdQuery.Data) {
        GetNewsItemsForAppIdQuery.Data that = (GetNewsItemsForAppIdQuery.Data) o;
        // Equal when both lists are null, or when the lists are equal element by element, which
        // relies on the items' equals.
        return ((this.getNewsItemsForAppId == null) ? (that.getNewsItemsForAppId == null) : this.getNewsItemsForAppId.equals(that.getNewsItemsForAppId));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // For a null list the result is 1 * 1000003 ^ 0 = 1000003. Otherwise the list's hash is
        // XORed into 1000003, which matches equals treating two null lists as equal.
        int h = 1;
        h *= 1000003;
        h ^= (getNewsItemsForAppId == null) ? 0 : getNewsItemsForAppId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetNewsItemsForAppIdQuery.Data> {
      /**
       * Created once per Data.Mapper and reused for every element of the list, since it keeps no
       * state.
       */
      final GetNewsItemsForAppId.Mapper getNewsItemsForAppIdFieldMapper = new GetNewsItemsForAppId.Mapper();

      @Override
      public GetNewsItemsForAppIdQuery.Data map(ResponseReader reader) {
        // Each list element is read as a nested object and handed to the shared item mapper.
        final List<GetNewsItemsForAppId> getNewsItemsForAppId = reader.readList($responseFields[0], new ResponseReader.ListReader<GetNewsItemsForAppId>() {
          @Override
          public GetNewsItemsForAppId read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<GetNewsItemsForAppId>() {
              @Override
              public GetNewsItemsForAppId read(ResponseReader reader) {
                return getNewsItemsForAppIdFieldMapper.map(reader);
              }
            });
          }
        });
        // A null list from the response is kept as null, so callers must check for it.
        return new GetNewsItemsForAppIdQuery.Data(getNewsItemsForAppId);
      }
    }
  }

  /**
   * One news item as the query returns it. __typename, pub_date and app_id are declared non-null
   * in $responseFields; source, title, description, link and image_url are optional.
   */
  public static class GetNewsItemsForAppId {
    /**
     * The array order sets the indices used by the marshaller and the Mapper. The fourth argument
     * marks a field as optional, so only the last five may be absent, and pub_date is a GraphQL
     * Int held in a Java int.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("pub_date", "pub_date", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("app_id", "app_id", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("source", "source", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("link", "link", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("image_url", "image_url", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    /**
     * A primitive, so this object cannot represent a missing pub_date; the field is declared
     * non-null.
     */
    final int pub_date;

    @Nonnull
    final String app_id;

    @Nullable
    final String source;

    @Nullable
    final String title;

    @Nullable
    final String description;

    @Nullable
    final String link;

    @Nullable
    final String image_url;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public GetNewsItemsForAppId(@Nonnull String __typename, int pub_date, @Nonnull String app_id,
        @Nullable String source, @Nullable String title, @Nullable String description,
        @Nullable String link, @Nullable String image_url) {
      // Only the two required strings are checked: a null __typename or app_id throws with the
      // given message, and the optional fields are stored as they arrive.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.pub_date = pub_date;
      this.app_id = Utils.checkNotNull(app_id, "app_id == null");
      this.source = source;
      this.title = title;
      this.description = description;
      this.link = link;
      this.image_url = image_url;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    public int pub_date() {
      return this.pub_date;
    }

    @Nonnull
    public String app_id() {
      return this.app_id;
    }

    @Nullable
    public String source() {
      return this.source;
    }

    @Nullable
    public String title() {
      return this.title;
    }

    @Nullable
    public String description() {
      return this.description;
    }

    @Nullable
    public String link() {
      return this.link;
    }

    @Nullable
    public String image_url() {
      return this.image_url;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes follow the same index order the Mapper reads, so a written item reads back as
          // an equal item.
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], pub_date);
          writer.writeString($responseFields[2], app_id);
          writer.writeString($responseFields[3], source);
          writer.writeString($responseFields[4], title);
          writer.writeString($responseFields[5], description);
          writer.writeString($responseFields[6], link);
          writer.writeString($responseFields[7], image_url);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GetNewsItemsForAppId{"
          + "__typename=" + __typename + ", "
          + "pub_date=" + pub_date + ", "
          + "app_id=" + app_id + ", "
          + "source=" + source + ", "
          + "title=" + title + ", "
          + "description=" + description + ", "
          + "link=" + link + ", "
          + "image_url=" + image_url
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetNewsItemsForAppId) {
        GetNewsItemsForAppId that = (GetNewsItemsForAppId) o;
        // __typename and app_id are compared directly because the constructor never lets them be
        // null. An optional field counts as equal when it is null on both sides.
        return this.__typename.equals(that.__typename)
         && this.pub_date == that.pub_date
         && this.app_id.equals(that.app_id)
         && ((this.source == null) ? (that.source == null) : this.source.equals(that.source))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.link == null) ? (that.link == null) : this.link.equals(that.link))
         && ((this.image_url == null) ? (that.image_url == null) : this.image_url.equals(that.image_url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Same scheme as Data: for each field in order, multiply by 1000003 and then XOR in the
        // field's hash. A null field contributes 0 and pub_date is XORed as its raw int, so with
        // all optional fields null the last five steps only multiply.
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
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (link == null) ? 0 : link.hashCode();
        h *= 1000003;
        h ^= (image_url == null) ? 0 : image_url.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetNewsItemsForAppId> {
      @Override
      public GetNewsItemsForAppId map(ResponseReader reader) {
        // Reads follow the $responseFields indices.
        final String __typename = reader.readString($responseFields[0]);
        // readInt gives a boxed value and this assignment unboxes it, so a null pub_date throws
        // NullPointerException here, before the constructor's checks run.
        final int pub_date = reader.readInt($responseFields[1]);
        final String app_id = reader.readString($responseFields[2]);
        final String source = reader.readString($responseFields[3]);
        final String title = reader.readString($responseFields[4]);
        final String description = reader.readString($responseFields[5]);
        final String link = reader.readString($responseFields[6]);
        final String image_url = reader.readString($responseFields[7]);
        // The constructor then rejects a null __typename or app_id.
        return new GetNewsItemsForAppId(__typename, pub_date, app_id, source, title, description, link, image_url);
      }
    }
  }

  /**
   * Holds the query's only variable both as a field and in an insertion-ordered map keyed by the
   * name the query text uses.
   */
  public static final class Variables extends Operation.Variables {
    @Nonnull
    private final String app_id;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull String app_id) {
      this.app_id = app_id;
      // The key must match $app_id in OPERATION_DEFINITION and the variableName in Data's field
      // arguments.
      this.valueMap.put("app_id", app_id);
    }

    @Nonnull
    public String app_id() {
      return app_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view of the map, which is written only in the constructor.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the variable under the same key that valueMap uses.
          writer.writeString("app_id", app_id);
        }
      };
    }
  }
}
