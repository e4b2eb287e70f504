package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

import javax.annotation.Nullable;

/**
 * String filter used by the item filter inputs, sent as a GraphQL argument. Each field is wrapped
 * in Input, so the marshaller can tell a field that was never set from one that was set to null.
 */
public final class TableStringFilterInput implements InputType {
  private final Input<String> ne;

  private final Input<String> eq;

  private final Input<String> contains;

  private final Input<String> notContains;

  private final Input<String> beginsWith;

  /**
   * Package-private, so instances come from the builder, which starts every field as absent.
   */
  TableStringFilterInput(Input<String> ne, Input<String> eq, Input<String> contains,
      Input<String> notContains, Input<String> beginsWith) {
    // No null checks here; the builder never passes a null Input, and a null one would fail in an
    // accessor or in marshal.
    this.ne = ne;
    this.eq = eq;
    this.contains = contains;
    this.notContains = notContains;
    this.beginsWith = beginsWith;
  }

  /**
   * Returns null both when the field was never set and when it was set to null. Only the
   * marshaller sees the difference.
   */
  @Nullable
  public String ne() {
    return ne.value;
  }

  @Nullable
  public String eq() {
    return eq.value;
  }

  @Nullable
  public String contains() {
    return contains.value;
  }

  @Nullable
  public String notContains() {
    return notContains.value;
  }

  @Nullable
  public String beginsWith() {
    return beginsWith.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // Example: builder().beginsWith("ab").build() writes {"beginsWith":"ab"}, and
    // builder().contains(null).build() writes {"contains":null}.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Undefined fields are skipped, so the server sees them as omitted; a field set to null
        // is written as an explicit null.
        if (TableStringFilterInput.this.ne.defined) {
          // The keys are string literals, so renaming a field leaves the wire name unchanged.
          writer.writeString("ne", TableStringFilterInput.this.ne.value);
        }
        if (TableStringFilterInput.this.eq.defined) {
          writer.writeString("eq", TableStringFilterInput.this.eq.value);
        }
        if (TableStringFilterInput.this.contains.defined) {
          writer.writeString("contains", TableStringFilterInput.this.contains.value);
        }
        if (TableStringFilterInput.this.notContains.defined) {
          writer.writeString("notContains", TableStringFilterInput.this.notContains.value);
        }
        if (TableStringFilterInput.this.beginsWith.defined) {
          writer.writeString("beginsWith", TableStringFilterInput.this.beginsWith.value);
        }
      }
    };
  }

  /**
   * Fields start as Input.absent(). A filter built with no setter calls marshals to an empty
   * object.
   */
  public static final class Builder {
    private Input<String> ne = Input.absent();

    private Input<String> eq = Input.absent();

    private Input<String> contains = Input.absent();

    private Input<String> notContains = Input.absent();

    private Input<String> beginsWith = Input.absent();

    /**
     * Package-private, so callers go through TableStringFilterInput.builder().
     */
    Builder() {
    }

    /**
     * Input.fromNullable marks the field as defined even when the value is null, so passing null
     * sends an explicit null, not an omission.
     */
    public Builder ne(@Nullable String ne) {
      // A second call replaces the first value.
      this.ne = Input.fromNullable(ne);
      return this;
    }

    public Builder eq(@Nullable String eq) {
      this.eq = Input.fromNullable(eq);
      return this;
    }

    public Builder contains(@Nullable String contains) {
      this.contains = Input.fromNullable(contains);
      return this;
    }

    public Builder notContains(@Nullable String notContains) {
      this.notContains = Input.fromNullable(notContains);
      return this;
    }

    public Builder beginsWith(@Nullable String beginsWith) {
      this.beginsWith = Input.fromNullable(beginsWith);
      return this;
    }

    public TableStringFilterInput build() {
      // Setters assign a new Input each time, so a builder reused after build() leaves earlier
      // filters as they were.
      return new TableStringFilterInput(ne, eq, contains, notContains, beginsWith);
    }
  }
}
