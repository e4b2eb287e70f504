/*
 * Holds an optional filter for each of eight Twitter-item fields: three take int filters and five
 * take string filters. They are serialized as a GraphQL input object through Apollo. Builder
 * collects the filters, and build() freezes them into an immutable instance. That instance's
 * marshaller() then walks the fields in a fixed order, writing only those a setter defined and
 * delegating each to the nested filter's marshaller.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

import javax.annotation.Nullable;

public final class TableTwitterItemFilterInput implements InputType {
  /**
   * Input separates a field never set (defined false, left out of the output) from one set to null
   * (defined true, written as null).
   */
  private final Input<TableStringFilterInput> app_id;

  private final Input<TableIntFilterInput> created_at;

  private final Input<TableIntFilterInput> favorite_count;

  private final Input<TableIntFilterInput> retweet_count;

  private final Input<TableStringFilterInput> image_url;

  private final Input<TableStringFilterInput> user;

  private final Input<TableStringFilterInput> link;

  private final Input<TableStringFilterInput> text;

  /**
   * Only Builder and same-package code can call this. The Input objects are kept as passed, so the
   * instance shares them with the builder that made it.
   */
  TableTwitterItemFilterInput(Input<TableStringFilterInput> app_id,
      Input<TableIntFilterInput> created_at, Input<TableIntFilterInput> favorite_count,
      Input<TableIntFilterInput> retweet_count, Input<TableStringFilterInput> image_url,
      Input<TableStringFilterInput> user, Input<TableStringFilterInput> link,
      Input<TableStringFilterInput> text) {
    this.app_id = app_id;
    this.created_at = created_at;
    this.favorite_count = favorite_count;
    this.retweet_count = retweet_count;
    this.image_url = image_url;
    this.user = user;
    this.link = link;
    this.text = text;
  }

  /**
   * Null here can mean either absent or explicitly null; only the defined flag, read in marshal,
   * distinguishes them.
   */
  @Nullable
  public TableStringFilterInput app_id() {
    return app_id.value;
  }

  @Nullable
  public TableIntFilterInput created_at() {
    return created_at.value;
  }

  @Nullable
  public TableIntFilterInput favorite_count() {
    return favorite_count.value;
  }

  @Nullable
  public TableIntFilterInput retweet_count() {
    return retweet_count.value;
  }

  @Nullable
  public TableStringFilterInput image_url() {
    return image_url.value;
  }

  @Nullable
  public TableStringFilterInput user() {
    return user.value;
  }

  @Nullable
  public TableStringFilterInput link() {
    return link.value;
  }

  @Nullable
  public TableStringFilterInput text() {
    return text.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // Each marshal call reads the current final fields, so the returned marshaller can be reused
    // and always produces the same output.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Fields are written in declaration order, not in the order setters were called. Example:
        // builder().text(t).user(null).build() writes user as null first, then text via t's
        // marshaller, and skips the other six.
        if (TableTwitterItemFilterInput.this.app_id.defined) {
          writer.writeObject("app_id", TableTwitterItemFilterInput.this.app_id.value != null ? TableTwitterItemFilterInput.this.app_id.value.marshaller() : null);
        }
        if (TableTwitterItemFilterInput.this.created_at.defined) {
          writer.writeObject("created_at", TableTwitterItemFilterInput.this.created_at.value != null ? TableTwitterItemFilterInput.this.created_at.value.marshaller() : null);
        }
        if (TableTwitterItemFilterInput.this.favorite_count.defined) {
          writer.writeObject("favorite_count", TableTwitterItemFilterInput.this.favorite_count.value != null ? TableTwitterItemFilterInput.this.favorite_count.value.marshaller() : null);
        }
        if (TableTwitterItemFilterInput.this.retweet_count.defined) {
          writer.writeObject("retweet_count", TableTwitterItemFilterInput.this.retweet_count.value != null ? TableTwitterItemFilterInput.this.retweet_count.value.marshaller() : null);
        }
        if (TableTwitterItemFilterInput.this.image_url.defined) {
          writer.writeObject("image_url", TableTwitterItemFilterInput.this.image_url.value != null ? TableTwitterItemFilterInput.this.image_url.value.marshaller() : null);
        }
        if (TableTwitterItemFilterInput.this.user.defined) {
          writer.writeObject("user", TableTwitterItemFilterInput.this.user.value != null ? TableTwitterItemFilterInput.this.user.value.marshaller() : null);
        }
        if (TableTwitterItemFilterInput.this.link.defined) {
          writer.writeObject("link", TableTwitterItemFilterInput.this.link.value != null ? TableTwitterItemFilterInput.this.link.value.marshaller() : null);
        }
        if (TableTwitterItemFilterInput.this.text.defined) {
          writer.writeObject("text", TableTwitterItemFilterInput.this.text.value != null ? TableTwitterItemFilterInput.this.text.value.marshaller() : null);
        }
      }
    };
  }

  public static final class Builder {
    /**
     * All eight fields start absent, so an untouched builder produces a filter that serializes to
     * no fields.
     */
    private Input<TableStringFilterInput> app_id = Input.absent();

    private Input<TableIntFilterInput> created_at = Input.absent();

    private Input<TableIntFilterInput> favorite_count = Input.absent();

    private Input<TableIntFilterInput> retweet_count = Input.absent();

    private Input<TableStringFilterInput> image_url = Input.absent();

    private Input<TableStringFilterInput> user = Input.absent();

    private Input<TableStringFilterInput> link = Input.absent();

    private Input<TableStringFilterInput> text = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable always marks the field defined, so setting null sends null to the server
     * instead of omitting the field. Calling a setter twice keeps only the last value.
     */
    public Builder app_id(@Nullable TableStringFilterInput app_id) {
      this.app_id = Input.fromNullable(app_id);
      return this;
    }

    public Builder created_at(@Nullable TableIntFilterInput created_at) {
      this.created_at = Input.fromNullable(created_at);
      return this;
    }

    public Builder favorite_count(@Nullable TableIntFilterInput favorite_count) {
      this.favorite_count = Input.fromNullable(favorite_count);
      return this;
    }

    public Builder retweet_count(@Nullable TableIntFilterInput retweet_count) {
      this.retweet_count = Input.fromNullable(retweet_count);
      return this;
    }

    public Builder image_url(@Nullable TableStringFilterInput image_url) {
      this.image_url = Input.fromNullable(image_url);
      return this;
    }

    public Builder user(@Nullable TableStringFilterInput user) {
      this.user = Input.fromNullable(user);
      return this;
    }

    public Builder link(@Nullable TableStringFilterInput link) {
      this.link = Input.fromNullable(link);
      return this;
    }

    public Builder text(@Nullable TableStringFilterInput text) {
      this.text = Input.fromNullable(text);
      return this;
    }

    /**
     * Each call returns a new instance holding the current Input objects. Later setter calls
     * assign new Inputs, so they do not affect instances already built.
     */
    public TableTwitterItemFilterInput build() {
      return new TableTwitterItemFilterInput(app_id, created_at, favorite_count, retweet_count, image_url, user, link, text);
    }
  }
}
