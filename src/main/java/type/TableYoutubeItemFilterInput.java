/*
 * Holds an optional filter for each of nine YouTube-item fields and serializes them as a GraphQL
 * input object through Apollo. pub_date, like_count and view_count take int filters; the other
 * six, including duration, take string filters. Callers fill a Builder and call build() to get an
 * immutable instance. That instance's marshaller() writes each defined field in declaration order,
 * with the nested filter's own marshaller supplying the contents.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

import javax.annotation.Nullable;

public final class TableYoutubeItemFilterInput implements InputType {
  /**
   * Wrapping in Input keeps "not set" (defined false) apart from "set to null" (defined true,
   * value null). marshal omits the first and writes null for the second.
   */
  private final Input<TableStringFilterInput> app_id;

  private final Input<TableIntFilterInput> pub_date;

  private final Input<TableStringFilterInput> duration;

  private final Input<TableStringFilterInput> image_url;

  private final Input<TableIntFilterInput> like_count;

  private final Input<TableIntFilterInput> view_count;

  private final Input<TableStringFilterInput> link;

  private final Input<TableStringFilterInput> source;

  private final Input<TableStringFilterInput> title;

  /**
   * Package-private, so instances come from Builder or same-package code. The nine Input objects
   * are stored without copying and shared with the builder they came from.
   */
  TableYoutubeItemFilterInput(Input<TableStringFilterInput> app_id,
      Input<TableIntFilterInput> pub_date, Input<TableStringFilterInput> duration,
      Input<TableStringFilterInput> image_url, Input<TableIntFilterInput> like_count,
      Input<TableIntFilterInput> view_count, Input<TableStringFilterInput> link,
      Input<TableStringFilterInput> source, Input<TableStringFilterInput> title) {
    this.app_id = app_id;
    this.pub_date = pub_date;
    this.duration = duration;
    this.image_url = image_url;
    this.like_count = like_count;
    this.view_count = view_count;
    this.link = link;
    this.source = source;
    this.title = title;
  }

  /**
   * Returns null both for a field never set and for one set to null; callers needing the
   * difference must rely on marshal's output.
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
  public TableStringFilterInput duration() {
    return duration.value;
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
  public TableIntFilterInput view_count() {
    return view_count.value;
  }

  @Nullable
  public TableStringFilterInput link() {
    return link.value;
  }

  @Nullable
  public TableStringFilterInput source() {
    return source.value;
  }

  @Nullable
  public TableStringFilterInput title() {
    return title.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // The anonymous marshaller captures this instance and reads its final fields on every marshal
    // call, so repeated calls write identical output.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // A defined field with a null value is written as an explicit null; a non-null filter is
        // written through its own marshaller. Example: builder().title(t).pub_date(p).build()
        // writes pub_date via p, then title via t, in that order, and omits the other seven.
        if (TableYoutubeItemFilterInput.this.app_id.defined) {
          writer.writeObject("app_id", TableYoutubeItemFilterInput.this.app_id.value != null ? TableYoutubeItemFilterInput.this.app_id.value.marshaller() : null);
        }
        if (TableYoutubeItemFilterInput.this.pub_date.defined) {
          writer.writeObject("pub_date", TableYoutubeItemFilterInput.this.pub_date.value != null ? TableYoutubeItemFilterInput.this.pub_date.value.marshaller() : null);
        }
        if (TableYoutubeItemFilterInput.this.duration.defined) {
          writer.writeObject("duration", TableYoutubeItemFilterInput.this.duration.value != null ? TableYoutubeItemFilterInput.this.duration.value.marshaller() : null);
        }
        if (TableYoutubeItemFilterInput.this.image_url.defined) {
          writer.writeObject("image_url", TableYoutubeItemFilterInput.this.image_url.value != null ? TableYoutubeItemFilterInput.this.image_url.value.marshaller() : null);
        }
        if (TableYoutubeItemFilterInput.this.like_count.defined) {
          writer.writeObject("like_count", TableYoutubeItemFilterInput.this.like_count.value != null ? TableYoutubeItemFilterInput.this.like_count.value.marshaller() : null);
        }
        if (TableYoutubeItemFilterInput.this.view_count.defined) {
          writer.writeObject("view_count", TableYoutubeItemFilterInput.this.view_count.value != null ? TableYoutubeItemFilterInput.this.view_count.value.marshaller() : null);
        }
        if (TableYoutubeItemFilterInput.this.link.defined) {
          writer.writeObject("link", TableYoutubeItemFilterInput.this.link.value != null ? TableYoutubeItemFilterInput.this.link.value.marshaller() : null);
        }
        if (TableYoutubeItemFilterInput.this.source.defined) {
          writer.writeObject("source", TableYoutubeItemFilterInput.this.source.value != null ? TableYoutubeItemFilterInput.this.source.value.marshaller() : null);
        }
        if (TableYoutubeItemFilterInput.this.title.defined) {
          writer.writeObject("title", TableYoutubeItemFilterInput.this.title.value != null ? TableYoutubeItemFilterInput.this.title.value.marshaller() : null);
        }
      }
    };
  }

  public static final class Builder {
    /**
     * Every field begins as Input.absent(), so build() on a fresh builder gives a filter that
     * writes no fields.
     */
    private Input<TableStringFilterInput> app_id = Input.absent();

    private Input<TableIntFilterInput> pub_date = Input.absent();

    private Input<TableStringFilterInput> duration = Input.absent();

    private Input<TableStringFilterInput> image_url = Input.absent();

    private Input<TableIntFilterInput> like_count = Input.absent();

    private Input<TableIntFilterInput> view_count = Input.absent();

    private Input<TableStringFilterInput> link = Input.absent();

    private Input<TableStringFilterInput> source = Input.absent();

    private Input<TableStringFilterInput> title = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable marks the field defined even when the argument is null, so null is sent
     * explicitly rather than dropped. A later call overwrites an earlier one, and each setter
     * returns this for chaining.
     */
    public Builder app_id(@Nullable TableStringFilterInput app_id) {
      this.app_id = Input.fromNullable(app_id);
      return this;
    }

    public Builder pub_date(@Nullable TableIntFilterInput pub_date) {
      this.pub_date = Input.fromNullable(pub_date);
      return this;
    }

    /**
     * duration is a string filter, not an int filter like pub_date, like_count and view_count.
     */
    public Builder duration(@Nullable TableStringFilterInput duration) {
      this.duration = Input.fromNullable(duration);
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

    public Builder view_count(@Nullable TableIntFilterInput view_count) {
      this.view_count = Input.fromNullable(view_count);
      return this;
    }

    public Builder link(@Nullable TableStringFilterInput link) {
      this.link = Input.fromNullable(link);
      return this;
    }

    public Builder source(@Nullable TableStringFilterInput source) {
      this.source = Input.fromNullable(source);
      return this;
    }

    public Builder title(@Nullable TableStringFilterInput title) {
      this.title = Input.fromNullable(title);
      return this;
    }

    /**
     * Safe to call more than once; each call builds a new instance from the current Inputs. Later
     * setter calls replace the builder's Inputs without touching instances already returned.
     */
    public TableYoutubeItemFilterInput build() {
      return new TableYoutubeItemFilterInput(app_id, pub_date, duration, image_url, like_count, view_count, link, source, title);
    }
  }
}
