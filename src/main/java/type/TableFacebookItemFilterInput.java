/*
 * Holds an optional filter for each of eight Facebook-item fields and serializes them as a GraphQL
 * input object through Apollo. Callers get a Builder from builder(), set any subset of the filters
 * and call build(). The resulting object is immutable and keeps the builder's Input wrappers. Its
 * marshaller() writes each field that was set, in declaration order, and delegates each field's
 * contents to the nested string or int filter's own marshaller.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

import javax.annotation.Nullable;

public final class TableFacebookItemFilterInput implements InputType {
  /**
   * Each field wraps its filter in an Input so that "never set" (defined false) stays distinct
   * from "set to null" (defined true, value null). marshal depends on that difference.
   */
  private final Input<TableStringFilterInput> app_id;

  private final Input<TableIntFilterInput> pub_date;

  private final Input<TableStringFilterInput> caption;

  private final Input<TableStringFilterInput> source;

  private final Input<TableStringFilterInput> link;

  private final Input<TableStringFilterInput> image_url;

  private final Input<TableIntFilterInput> like_count;

  private final Input<TableIntFilterInput> comment_count;

  /**
   * Package-private, so outside code must go through Builder. The Input wrappers are stored as
   * given, not copied, so two instances built from one unchanged builder share them.
   */
  TableFacebookItemFilterInput(Input<TableStringFilterInput> app_id,
      Input<TableIntFilterInput> pub_date, Input<TableStringFilterInput> caption,
      Input<TableStringFilterInput> source, Input<TableStringFilterInput> link,
      Input<TableStringFilterInput> image_url, Input<TableIntFilterInput> like_count,
      Input<TableIntFilterInput> comment_count) {
    this.app_id = app_id;
    this.pub_date = pub_date;
    this.caption = caption;
    this.source = source;
    this.link = link;
    this.image_url = image_url;
    this.like_count = like_count;
    this.comment_count = comment_count;
  }

  /**
   * Returns the wrapped value, which is null both when the field was never set and when it was set
   * to null; the getters alone cannot tell these cases apart.
   */
  @Nullable
  public TableStringFilterInput app_id() {
    return app_id.value;
  }

  @Nullable
  public TableIntFilterInput pub_date() {
    return pub_date.value;
  }

  @Nullable
  public TableStringFilterInput caption() {
    return caption.value;
  }

  @Nullable
  public TableStringFilterInput source() {
    return source.value;
  }

  @Nullable
  public TableStringFilterInput link() {
    return link.value;
  }

  @Nullable
  public TableStringFilterInput image_url() {
    return image_url.value;
  }

  @Nullable
  public TableIntFilterInput like_count() {
    return like_count.value;
  }

  @Nullable
  public TableIntFilterInput comment_count() {
    return comment_count.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // The anonymous marshaller reads the enclosing instance's final fields each time marshal runs,
    // so repeated calls write the same output.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Absent fields are skipped entirely. A field set to null is written as an explicit null
        // object; otherwise the nested filter's marshaller writes its contents. Example:
        // builder().caption(null).like_count(f).build() writes caption as null, then like_count
        // via f, and omits the other six fields.
        if (TableFacebookItemFilterInput.this.app_id.defined) {
          writer.writeObject("app_id", TableFacebookItemFilterInput.this.app_id.value != null ? TableFacebookItemFilterInput.this.app_id.value.marshaller() : null);
        }
        if (TableFacebookItemFilterInput.this.pub_date.defined) {
          writer.writeObject("pub_date", TableFacebookItemFilterInput.this.pub_date.value != null ? TableFacebookItemFilterInput.this.pub_date.value.marshaller() : null);
        }
        if (TableFacebookItemFilterInput.this.caption.defined) {
          writer.writeObject("caption", TableFacebookItemFilterInput.this.caption.value != null ? TableFacebookItemFilterInput.this.caption.value.marshaller() : null);
        }
        if (TableFacebookItemFilterInput.this.source.defined) {
          writer.writeObject("source", TableFacebookItemFilterInput.this.source.value != null ? TableFacebookItemFilterInput.this.source.value.marshaller() : null);
        }
        if (TableFacebookItemFilterInput.this.link.defined) {
          writer.writeObject("link", TableFacebookItemFilterInput.this.link.value != null ? TableFacebookItemFilterInput.this.link.value.marshaller() : null);
        }
        if (TableFacebookItemFilterInput.this.image_url.defined) {
          writer.writeObject("image_url", TableFacebookItemFilterInput.this.image_url.value != null ? TableFacebookItemFilterInput.this.image_url.value.marshaller() : null);
        }
        if (TableFacebookItemFilterInput.this.like_count.defined) {
          writer.writeObject("like_count", TableFacebookItemFilterInput.this.like_count.value != null ? TableFacebookItemFilterInput.this.like_count.value.marshaller() : null);
        }
        if (TableFacebookItemFilterInput.this.comment_count.defined) {
          writer.writeObject("comment_count", TableFacebookItemFilterInput.this.comment_count.value != null ? TableFacebookItemFilterInput.this.comment_count.value.marshaller() : null);
        }
      }
    };
  }

  /**
   * Every field starts as Input.absent(), so build() with no setter calls yields a filter whose
   * marshal writes nothing.
   */
  public static final class Builder {
    private Input<TableStringFilterInput> app_id = Input.absent();

    private Input<TableIntFilterInput> pub_date = Input.absent();

    private Input<TableStringFilterInput> caption = Input.absent();

    private Input<TableStringFilterInput> source = Input.absent();

    private Input<TableStringFilterInput> link = Input.absent();

    private Input<TableStringFilterInput> image_url = Input.absent();

    private Input<TableIntFilterInput> like_count = Input.absent();

    private Input<TableIntFilterInput> comment_count = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable marks the field defined even for a null argument, so passing null sends
     * an explicit null rather than omitting the field. A second call replaces the first, and each
     * setter returns this for chaining.
     */
    public Builder app_id(@Nullable TableStringFilterInput app_id) {
      this.app_id = Input.fromNullable(app_id);
      return this;
    }

    public Builder pub_date(@Nullable TableIntFilterInput pub_date) {
      this.pub_date = Input.fromNullable(pub_date);
      return this;
    }

    public Builder caption(@Nullable TableStringFilterInput caption) {
      this.caption = Input.fromNullable(caption);
      return this;
    }

    public Builder source(@Nullable TableStringFilterInput source) {
      this.source = Input.fromNullable(source);
      return this;
    }

    public Builder link(@Nullable TableStringFilterInput link) {
      this.link = Input.fromNullable(link);
      return this;
    }

    public Builder image_url(@Nullable TableStringFilterInput image_url) {
      this.image_url = Input.fromNullable(image_url);
      return this;
    }

    public Builder like_count(@Nullable TableIntFilterInput like_count) {
      this.like_count = Input.fromNullable(like_count);
      return this;
    }

    public Builder comment_count(@Nullable TableIntFilterInput comment_count) {
      this.comment_count = Input.fromNullable(comment_count);
      return this;
    }

    /**
     * Can be called repeatedly; each call makes a new instance from the current Input objects.
     * Later setter calls leave built instances unchanged because setters assign fresh Input
     * objects.
     */
    public TableFacebookItemFilterInput build() {
      return new TableFacebookItemFilterInput(app_id, pub_date, caption, source, link, image_url, like_count, comment_count);
    }
  }
}
