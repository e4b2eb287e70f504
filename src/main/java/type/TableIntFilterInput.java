package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

import javax.annotation.Nullable;

/**
 * Int filter used by the item filter inputs, sent as a GraphQL argument. Each field is wrapped in
 * Input, so the marshaller can tell a field that was never set from one that was set to null.
 */
public final class TableIntFilterInput implements InputType {
  private final Input<Integer> ne;

  private final Input<Integer> eq;

  private final Input<Integer> le;

  private final Input<Integer> lt;

  private final Input<Integer> ge;

  private final Input<Integer> gt;

  /**
   * Package-private, so instances come from the builder, which starts every field as absent.
   */
  TableIntFilterInput(Input<Integer> ne, Input<Integer> eq, Input<Integer> le, Input<Integer> lt,
      Input<Integer> ge, Input<Integer> gt) {
    // No null checks here; the builder never passes a null Input, and a null one would fail in an
    // accessor or in marshal.
    this.ne = ne;
    this.eq = eq;
    this.le = le;
    this.lt = lt;
    this.ge = ge;
    this.gt = gt;
  }

  /**
   * Returns null both when the field was never set and when it was set to null. Only the
   * marshaller sees the difference.
   */
  @Nullable
  public Integer ne() {
    return ne.value;
  }

  @Nullable
  public Integer eq() {
    return eq.value;
  }

  @Nullable
  public Integer le() {
    return le.value;
  }

  @Nullable
  public Integer lt() {
    return lt.value;
  }

  @Nullable
  public Integer ge() {
    return ge.value;
  }

  @Nullable
  public Integer gt() {
    return gt.value;
  }

  public static Builder builder() {
    // Each call gives a new builder with every field absent.
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // Example: builder().ge(1).lt(10).build() writes {"ge":1,"lt":10}, while
    // builder().eq(null).build() writes {"eq":null}.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Undefined fields are skipped, so the server sees them as omitted; a field set to null
        // is written as an explicit null.
        if (TableIntFilterInput.this.ne.defined) {
          // The keys are string literals, so renaming a field leaves the wire name unchanged.
          writer.writeInt("ne", TableIntFilterInput.this.ne.value);
        }
        if (TableIntFilterInput.this.eq.defined) {
          writer.writeInt("eq", TableIntFilterInput.this.eq.value);
        }
        if (TableIntFilterInput.this.le.defined) {
          writer.writeInt("le", TableIntFilterInput.this.le.value);
        }
        if (TableIntFilterInput.this.lt.defined) {
          writer.writeInt("lt", TableIntFilterInput.this.lt.value);
        }
        if (TableIntFilterInput.this.ge.defined) {
          writer.writeInt("ge", TableIntFilterInput.this.ge.value);
        }
        if (TableIntFilterInput.this.gt.defined) {
          writer.writeInt("gt", TableIntFilterInput.this.gt.value);
        }
      }
    };
  }

  /**
   * Fields start as Input.absent(). A filter built with no setter calls marshals to an empty
   * object.
   */
  public static final class Builder {
    private Input<Integer> ne = Input.absent();

    private Input<Integer> eq = Input.absent();

    private Input<Integer> le = Input.absent();

    private Input<Integer> lt = Input.absent();

    private Input<Integer> ge = Input.absent();

    private Input<Integer> gt = Input.absent();

    /**
     * Package-private, so callers go through TableIntFilterInput.builder().
     */
    Builder() {
    }

    /**
     * Input.fromNullable marks the field as defined even when the value is null, so passing null
     * sends an explicit null, not an omission.
     */
    public Builder ne(@Nullable Integer ne) {
      // Calling a setter again replaces the earlier value.
      this.ne = Input.fromNullable(ne);
      return this;
    }

    public Builder eq(@Nullable Integer eq) {
      this.eq = Input.fromNullable(eq);
      return this;
    }

    public Builder le(@Nullable Integer le) {
      this.le = Input.fromNullable(le);
      return this;
    }

    public Builder lt(@Nullable Integer lt) {
      this.lt = Input.fromNullable(lt);
      return this;
    }

    public Builder ge(@Nullable Integer ge) {
      this.ge = Input.fromNullable(ge);
      return this;
    }

    public Builder gt(@Nullable Integer gt) {
      this.gt = Input.fromNullable(gt);
      return this;
    }

    public TableIntFilterInput build() {
      // Setters assign a new Input each time, so calls after build() do not alter filters already
      // built.
      return new TableIntFilterInput(ne, eq, le, lt, ge, gt);
    }
  }
}
