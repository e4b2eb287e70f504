/*
 * Carries one optional app_id string filter for a GraphQL input object. The filter is set through
 * Builder and serialized by marshaller() only when it was defined.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

import javax.annotation.Nullable;

public final class TableInstagramItemFilterInput implements InputType {
  private final Input<TableStringFilterInput> app_id;

  TableInstagramItemFilterInput(Input<TableStringFilterInput> app_id) {
    this.app_id = app_id;
  }

  @Nullable
  public TableStringFilterInput app_id() {
    return app_id.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // app_id is written only after a Builder setter call. A null argument there still writes
        // app_id, as an explicit null.
        if (TableInstagramItemFilterInput.this.app_id.defined) {
          writer.writeObject("app_id", TableInstagramItemFilterInput.this.app_id.value != null ? TableInstagramItemFilterInput.this.app_id.value.marshaller() : null);
        }
      }
    };
  }

  public static final class Builder {
    /**
     * Starts absent, so builder().build() yields a filter whose marshal writes no fields.
     */
    private Input<TableStringFilterInput> app_id = Input.absent();

    Builder() {
    }

    /**
     * fromNullable makes the field defined even for null. The setter returns this for chaining.
     */
    public Builder app_id(@Nullable TableStringFilterInput app_id) {
      this.app_id = Input.fromNullable(app_id);
      return this;
    }

    public TableInstagramItemFilterInput build() {
      return new TableInstagramItemFilterInput(app_id);
    }
  }
}
